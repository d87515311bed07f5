package com.telvador.EpicTrade.base.legacy.task;

/**
 * The periods an UpdateEvent is fired at
 */
public enum UpdateTime {
    TICK(1),
    /**
     * Periods are in server ticks: 20 ticks is a second at full speed, and 1200 is a minute.
     */
    SECOND(20),
    MINUTE(1200);

    private final long time;

    UpdateTime(long time) {
        this.time = time;
    }

    /**
     * Get the period in ticks
     *
     * @return ticks
     */
    public long getTime() {
        return time;
    }
}
