package com.calrovia.lsdoctor.manager.data.bean.net;

import com.calrovia.lsdoctor.manager.data.bean.record.HeartRateAnalysis;
import com.calrovia.lsdoctor.network.base.JsonSerializable;

import java.util.List;

/**
 * {@link HeartRateAnalysis}
 */

public class NetHeartRateRecord implements JsonSerializable
{

    /**
     * Public as well as having accessors, so it can be set either way.
     */
    public List<HeartRateAnalysis> heartRateAnalysisList;

    /**
     * Timestamp of the first record; units are not defined here.
     */
    public long firstTs;

    /**
     * @return the heartRateAnalysisList
     */
    public List<HeartRateAnalysis> getHeartRateAnalysisList()
    {
        return heartRateAnalysisList;
    }

    /**
     * @param heartRateAnalysisList
     *            the heartRateAnalysisList to set
     */
    public void setHeartRateAnalysisList(List<HeartRateAnalysis> heartRateAnalysisList)
    {
        this.heartRateAnalysisList = heartRateAnalysisList;
    }

    /**
     * @return the firstTs
     */
    public long getFirstTs()
    {
        return firstTs;
    }

    /**
     * @param firstTs
     *            the firstTs to set
     */
    public void setFirstTs(long firstTs)
    {
        this.firstTs = firstTs;
    }

}
