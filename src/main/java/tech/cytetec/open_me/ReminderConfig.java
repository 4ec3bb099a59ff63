/*
 * Holds a reminder's ticker, title and content texts and its period. Every setter returns this, so
 * a config can be built in one chain, such as new ReminderConfig().setTitle(t).setPeriod(3).
 * Fields left unset stay null, and the period stays 0.
 */
package tech.cytetec.open_me;

/**
 * The reminder's texts and its period in days, as ReminderScheduler stores them.
 */
class ReminderConfig {

    private String ticker;
    private String title;
    private String content;
    /**
     * In days, per the class comment; no range check is made.
     */
    private int period;

    public String getTicker() {
        return ticker;
    }

    public ReminderConfig setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ReminderConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ReminderConfig setContent(String content) {
        this.content = content;
        return this;
    }

    public int getPeriod() {
        return period;
    }

    public ReminderConfig setPeriod(int period) {
        this.period = period;
        return this;
    }
}
