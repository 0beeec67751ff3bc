/*
 * When the task list finishes, passes the grade value captured at construction to the activity's
 * grade handler.
 */
package info.bribelor.client.other.bookdetail;

import info.bribelor.client.util.TaskListCallback;

final class GradeTaskListener implements TaskListCallback {
  final BookDetailActivity activity;
  final int grade;

  GradeTaskListener(BookDetailActivity activity, int grade) {
    this.activity = activity;
    this.grade = grade;
  }

  @Override
  public final void getTasklistover() {
    this.activity.getGrade(this.grade);
  }
}
