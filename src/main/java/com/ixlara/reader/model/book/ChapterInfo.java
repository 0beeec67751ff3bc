/*
 * Describes one chapter of a book: its id, index and name, the ids of the previous and next
 * chapters, its content, an offset, and where and whether it is cached. Readers can step through
 * chapters by following the previous and next ids. Cache state is guarded in two places:
 * setCachePath trims one trailing separator and ignores empty input, and isCached reports true
 * only when a path is present as well.
 */
package com.ixlara.reader.model.book;

import android.text.TextUtils;

public final class ChapterInfo {
	private String	 cachePath;
	private boolean	 cached;
	private String	 chapterContent;
	private String	 chapterId;
	private int		 chapterIndex;
	private String	 chapterName;
	private int		 chapterOffset;
	/**
	 * The neighbouring chapter ids link chapters in reading order.
	 */
	private String	 nextChapterId;
	private String	 preChapterId;

	public final String getCachePath() {
		return this.cachePath;
	}

	public final String getChapterContent() {
		return this.chapterContent;
	}

	public final String getChapterId() {
		return this.chapterId;
	}

	public final int getChapterIndex() {
		return this.chapterIndex;
	}

	public final String getChapterName() {
		return this.chapterName;
	}

	public final int getChapterOffSet() {
		return this.chapterOffset;
	}

	public final String getNextChapterId() {
		return this.nextChapterId;
	}

	public final String getPreChapterId() {
		return this.preChapterId;
	}

	/**
	 * Both a non-empty path and the cached flag are needed. With cached set true and no path, the
	 * result is false.
	 */
	public final boolean isCached() {
		if (TextUtils.isEmpty(this.cachePath))
			return false;
		return this.cached;
	}

	/**
	 * Null or empty input is ignored and the previous path is kept. Only one trailing '/' or '\'
	 * is removed, e.g. "a/b/" becomes "a/b" but "a/b//" becomes "a/b/".
	 */
	public final void setCachePath(String cachePath) {
		if (!TextUtils.isEmpty(cachePath))
			if (cachePath.endsWith("/") || cachePath.endsWith("\\"))
				this.cachePath = cachePath.substring(0, cachePath.length() - 1);
			else
				this.cachePath = cachePath;
	}

	public final void setCached(boolean cached) {
		this.cached = cached;
	}

	public final void setChapterContent(String chapterContent) {
		this.chapterContent = chapterContent;
	}

	public final void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public final void setChapterIndex(int chapterIndex) {
		this.chapterIndex = chapterIndex;
	}

	public final void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public final void setChapterOffSet(int chapterOffset) {
		this.chapterOffset = chapterOffset;
	}

	public final void setNextChapterId(String nextChapterId) {
		this.nextChapterId = nextChapterId;
	}

	public final void setPreChapterId(String preChapterId) {
		this.preChapterId = preChapterId;
	}
}
