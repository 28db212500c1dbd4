/*
 * Maps the login answer. code and msg give the outcome, and data nests four groups: the session
 * token, the user's profile, the client settings and the account times. Every class here has
 * getters only, so each field keeps its Java default (0 or null) until something outside fills it.
 */
package com.lorrator.dating.sugar.bean.login;

/**
 * The login answer, also kept in the preferences as the saved session.
 */
public class LoginBean {
    private int code;
    private String msg;
    /**
     * data stays null until it is set, so a chain such as getData().getTokenDto() must first check
     * getData() for null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenDtoBean tokenDto;
        private UserInfoBean userInfo;
        private AppClientBean appClient;
        private AccountBean account;

        public TokenDtoBean getTokenDto() {
            return tokenDto;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public AppClientBean getAppClient() {
            return appClient;
        }

        public AccountBean getAccount() {
            return account;
        }

        /**
         * The token sits two levels below the answer, so it is reached as
         * getData().getTokenDto().getToken(). SignUpBean1 reuses this class for its own token.
         */
        public static class TokenDtoBean {
            private String token;

            public String getToken() {
                return token;
            }
        }

        /**
         * Holds the logged-in user's profile. Country, province and city each come as a pair of
         * strings: a name and an id.
         */
        public static class UserInfoBean {
            private int userId;
            private int memberLevel;
            private String country;
            private String countryId;
            private String province;
            private String provinceId;
            private String city;
            private String cityId;
            private int gender;
            private int isSugar;
            private String nickName;
            private String imgUrl;
            /**
             * isHidden is a string, unlike gender and isSugar, which are ints.
             */
            private String isHidden;

            public int getUserId() {
                return userId;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public String getCountry() {
                return country;
            }

            public String getCountryId() {
                return countryId;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public String getCity() {
                return city;
            }

            public String getCityId() {
                return cityId;
            }

            public int getGender() {
                return gender;
            }

            public int getIsSugar() {
                return isSugar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIsHidden() {
                return isHidden;
            }
        }

        /**
         * Client settings. spare8th is a ";"-list whose fields 8 to 12 are read at login;
         * spare18th holds the two tab titles per gender as "a,b;c,d".
         */
        public static class AppClientBean {
            private String spare8th;
            /**
             * spare13th to spare15th are strings, the same type as the base Constant fields of
             * matching names, which start as "0".
             */
            private String spare13th;
            private String spare14th;
            private String spare15th;
            private String spare16th;
            private String spare18th;
            private String spare19th;

            public String getSpare8th() {
                return spare8th;
            }

            public String getSpare13th() {
                return spare13th;
            }

            public String getSpare14th() {
                return spare14th;
            }

            public String getSpare15th() {
                return spare15th;
            }

            public String getSpare16th() {
                return spare16th;
            }

            public String getSpare18th() {
                return spare18th;
            }

            public String getSpare19th() {
                return spare19th;
            }
        }

        /**
         * Holds the account's timing and flag. gmFlag is an int and both times are longs, the same
         * types as Constant.GM_FLAG, ACCOUNT_CREATETIME and ACCOUNT_LOGINTIME, so the values can
         * be copied over without conversion.
         */
        public static class AccountBean {
            private int gmFlag;
            private long createTime;
            private long loginTime;

            public int getGmFlag() {
                return gmFlag;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getLoginTime() {
                return loginTime;
            }
        }
    }
}
