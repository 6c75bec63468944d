package com.obmevel.camera.profile.event;

import com.obmevel.camera.profile.WorksInfo;

import java.util.List;

/**
 * Final page of works for one profile id, holding the list reference as given and a total count;
 * all three are fixed at construction and have no accessors.
 */
public final class ProfileListPage {
    private final long profileId;
    private final List<WorksInfo> works;
    private final int totalCount;

    public ProfileListPage(long profileId, List<WorksInfo> works, int totalCount) {
        this.profileId = profileId;
        this.works = works;
        this.totalCount = totalCount;
    }
}
