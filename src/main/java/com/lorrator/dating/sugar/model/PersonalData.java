package com.lorrator.dating.sugar.model;

import java.util.List;

/**
 * A visited profile: the user, their photos and whether the visitor likes them (upvoteState 1).
 */
public class PersonalData {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private UserInfo userInfo;
        private List<Photos> photos;
        private int upvoteState;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public List<Photos> getPhotos() {
            return photos;
        }

        public int getUpvoteState() {
            return upvoteState;
        }
    }
}
