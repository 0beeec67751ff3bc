package info.bribelor.client.personaldata;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the tts row. It calls TtsSetActivity.ttsSet(), the speaker choice.
 */
final class TtsSetClickListener extends DebouncingOnClickListener {
  final TtsSetActivity$$ViewBinder binder;

  final TtsSetActivity activity;

  TtsSetClickListener(TtsSetActivity$$ViewBinder binder, TtsSetActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.ttsSet();
  }
}
