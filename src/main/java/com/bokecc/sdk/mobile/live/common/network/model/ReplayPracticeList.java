/*
 * Converts the practiceInfo array of a JSON response into a list of ReplayPracticeInfo objects,
 * each built from three sub-objects of one array element: statistic, rank and base. All parsing
 * happens in the constructor, and without the practiceInfo key the list stays empty. The setter
 * can swap in another list afterwards.
 */
package com.bokecc.sdk.mobile.live.common.network.model;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayPracticeList {
    private List<ReplayPracticeInfo> practiceInfos = new ArrayList<>();
    public ReplayPracticeList(JSONObject data) throws JSONException {
        // has() only guards a missing key: getJSONArray and getJSONObject still throw
        // JSONException when the value or an element is not an array or object, and that exception
        // ends the whole parse.
        if(data.has("practiceInfo")){
            JSONArray practiceInfoList = data.getJSONArray("practiceInfo");
            for(int i = 0; i < practiceInfoList.length(); i++){
                ReplayPracticeInfo replayPracticeInfo = new ReplayPracticeInfo();
                JSONObject practiceInfo = practiceInfoList.getJSONObject(i);

                // optJSONObject yields null for a missing sub-object, and that null goes straight
                // to the info constructors, so how a missing part is handled is up to them.
                JSONObject statis = practiceInfo.optJSONObject("statistic");
                PracticeStatisInfo practiceStatisInfo = new PracticeStatisInfo(statis);
                replayPracticeInfo.setStatisInfo(practiceStatisInfo);

                JSONObject rankJson = practiceInfo.optJSONObject("rank");
                PracticeRankInfo practiceRankInfo = new PracticeRankInfo(rankJson);
                replayPracticeInfo.setRankInfo(practiceRankInfo);

                JSONObject json = practiceInfo.optJSONObject("base");
                ReplayPracticeInfo.ReplayPracticeInfoBase replayPracticeInfoBase = new ReplayPracticeInfo.ReplayPracticeInfoBase(json);
                replayPracticeInfo.setReplayPracticeInfoBase(replayPracticeInfoBase);
                // Entries are appended in array order, so list index i matches element i of
                // practiceInfo.
                practiceInfos.add(replayPracticeInfo);
            }
        }
    }

    public List<ReplayPracticeInfo> getPracticeInfos() {
        return practiceInfos;
    }

    public void setPracticeInfos(List<ReplayPracticeInfo> practiceInfos) {
        this.practiceInfos = practiceInfos;
    }
}
