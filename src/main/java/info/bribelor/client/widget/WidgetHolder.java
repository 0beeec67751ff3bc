/*
 * Declares an empty package-private final class with no fields or methods.
 */
package info.bribelor.client.widget;

final class WidgetHolder {
}
