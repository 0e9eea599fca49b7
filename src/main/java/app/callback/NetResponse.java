package app.callback;

import anetwork.channel.statist.StatisticData;

/**
 * Result of a network request: status code, message and statistics.
 */
public interface NetResponse {

    int getStatusCode();

    String getStatusMessage();

    /**
     * Statistics use the anetwork channel library's own StatisticData type.
     */
    StatisticData getStatisticData();

}
