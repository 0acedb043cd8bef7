/*
 * Pairs the next entry's display label with its start time in seconds, as returned by
 * InfoDataDomain.getNextLabel.
 */
package com.talviren.echoes.core.domain.infodata.model;

public class InfoDataNextDto {

    public final String label;
    public final long startTimeSec;

    public InfoDataNextDto(String label, long startTimeSec) {
        this.label = label;
        this.startTimeSec = startTimeSec;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfoDataNextDto that = (InfoDataNextDto) o;

        if (startTimeSec != that.startTimeSec) return false;
        return label != null ? label.equals(that.label) : that.label == null;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        // Folds the long into an int by XORing its high and low halves; for example, startTimeSec
        // 1 with a null label gives 0 * 31 + 1 = 1.
        result = 31 * result + (int) (startTimeSec ^ (startTimeSec >>> 32));
        return result;
    }
}
