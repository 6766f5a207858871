package app.events;

/**
 * What an analytics error frame carries.
 */
public final class AnalyticsErrorData {
}
