/*
 * Condenses a LiveDigestInfo into the few values the live room reads: the settings icon, whether
 * Q&A image upload is allowed, the custom emoji switch and the interaction list. The constructor
 * null-checks each chain of getters on its own, so partial input still fills whatever parts are
 * present, and getInteractionDTOTime later searches the stored interaction list.
 */
package com.bokecc.sdk.mobile.live.pojo;

import com.bokecc.sdk.mobile.live.common.network.model.LiveDigestInfo;

import java.util.List;

public class LiveDigestBean {

    private String icon;
    private int customEmojiSwitch;
    private List<LiveDigestInfo.MetaDTO.InteractionDTO> interactionDTOList;
    //是否允许上传图片 1- 可上传 默认0-不可上传
    private boolean allowQaImageUpload = false;

    /**
     * With a null argument every field keeps its default: icon null, customEmojiSwitch 0, upload
     * flag false and the interaction list null.
     */
    public LiveDigestBean(LiveDigestInfo liveDigestInfo){
        if(liveDigestInfo != null && liveDigestInfo.getRoom() != null && liveDigestInfo.getRoom().getSettings() != null){
            icon = liveDigestInfo.getRoom().getSettings().getIcon();
            // True only when getQaIcon() returns exactly 1; 0 or any other value gives false.
            allowQaImageUpload = liveDigestInfo.getRoom().getSettings().getQaIcon() == 1;
        }
        if(liveDigestInfo != null && liveDigestInfo.getAccountConfig() != null ){
            customEmojiSwitch = liveDigestInfo.getAccountConfig().getCustomEmojiSwitch();
        }
        if(liveDigestInfo != null && liveDigestInfo.getAccountConfig() != null ){
            customEmojiSwitch = liveDigestInfo.getAccountConfig().getCustomEmojiSwitch();
        }
        if(liveDigestInfo != null && liveDigestInfo.getMeta() != null&& liveDigestInfo.getMeta().getInteraction() != null){
            if (liveDigestInfo.getAccountConfig() != null) {
                customEmojiSwitch = liveDigestInfo.getAccountConfig().getCustomEmojiSwitch();
            }
            // Stores the list reference returned by getInteraction(), so later changes to that
            // list are seen here.
            interactionDTOList = liveDigestInfo.getMeta().getInteraction();
        }
    }

    public int getCustomEmojiSwitch() {
        return customEmojiSwitch;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Scans the list in order and returns the first entry whose type is 9; returns null when the
     * list is null or no entry matches.
     */
    public LiveDigestInfo.MetaDTO.InteractionDTO getInteractionDTOTime(){
        if(interactionDTOList != null){
            for (int i = 0; i < interactionDTOList.size(); i++) {
                LiveDigestInfo.MetaDTO.InteractionDTO interactionDTO = interactionDTOList.get(i);
               if(interactionDTO.getType() == 9){
                   return interactionDTO;
               }
            }
        }
        return null;
    }

    public boolean isAllowQaImageUpload() {
        return allowQaImageUpload;
    }
}
