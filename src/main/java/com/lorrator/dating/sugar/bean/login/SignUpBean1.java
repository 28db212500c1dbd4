/*
 * Maps the sign-up answer. The token reuses LoginBean's TokenDtoBean, so it is read as
 * getData().getTokenDto().getToken().
 */
package com.lorrator.dating.sugar.bean.login;

/**
 * The sign-up answer: the account's creation time, id and session token.
 */
public class SignUpBean1 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * date is a long, the same type as createTime in LoginBean's AccountBean.
         */
        private long date;
        private int userId;
        private LoginBean.DataBean.TokenDtoBean tokenDto;

        public long getDate() {
            return date;
        }

        public int getUserId() {
            return userId;
        }

        public LoginBean.DataBean.TokenDtoBean getTokenDto() {
            return tokenDto;
        }
    }
}
