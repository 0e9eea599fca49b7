// Stand-in for Alibaba's anetwork channel library (not served; comes with the umeng/agoo push SDK): request statistics.
package anetwork.channel.statist;

import java.io.Serializable;

/** Statistics of one network request; the app only passes it around as a type. */
public class StatisticData implements Serializable {
}
