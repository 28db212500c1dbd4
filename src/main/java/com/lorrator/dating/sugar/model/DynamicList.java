/*
 * Holds a three-level result: an int code and a message on the outer object, a Data payload with a
 * new-message count and a list of ResList entries, and a UserInfo record of 95 profile and
 * numbered-slot fields. Every field is private and reached through a setter that assigns it and a
 * getter that returns it, with no validation or conversion. Data and UserInfo are non-static inner
 * classes, so a Data needs an existing DynamicList to be created and a UserInfo needs an existing
 * Data. Nothing here reads one level from another, so callers fill and walk the levels themselves.
 */
package com.lorrator.dating.sugar.model;

import java.util.List;

/**
 * A new instance starts with code 0, msg null and data null, so getData() must be checked for null
 * before the payload is walked.
 */
public class DynamicList {

    /**
     * Stays 0 until setCode is called, so an unset code cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until set; setMsg accepts null and getMsg then returns it as is.
     */
    private String msg;
    /**
     * The only link from this object to the payload; setData replaces it wholesale and never
     * merges with an earlier value.
     */
    private Data data;

    /**
     * Overwrites the previous code with no range check, so any int, negative values included, is
     * kept.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored primitive directly; it has no null state, only the default 0 when never
     * set.
     */
    public int getCode() {
        return code;
    }

    /**
     * Stores the reference passed in, including null or an empty string, without trimming.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same String reference that was last stored; String is immutable, so callers
     * cannot alter the stored message through it.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Accepts any Data instance, which must have been created through some DynamicList, e.g.
     * list.new Data(); nothing checks which outer object a passed Data came from.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the live Data object, so changes made through it, such as setNewMsgCount, are seen
     * by every holder of this DynamicList.
     */
    public Data getData() {
        return data;
    }

    /**
     * Declared without static, so each instance keeps an implicit reference to the DynamicList
     * that created it and cannot be built with a plain new Data() outside an instance context.
     */
    public class Data {

        /**
         * Defaults to 0; as an int it cannot be absent, so a missing count and a count of zero
         * read the same.
         */
        private int newMsgCount;
        /**
         * Null until setResList is called; a null list and an empty list are different states that
         * callers must handle separately when iterating.
         */
        private List<ResList> resList;

        /**
         * Keeps the caller's list reference, not a copy, so adding or removing elements in that
         * list afterwards changes what getResList returns.
         */
        public void setResList(List<ResList> resList) {
            this.resList = resList;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it also changes this Data's
         * contents.
         */
        public List<ResList> getResList() {
            return resList;
        }

        /**
         * Any int is accepted, including negative values; no clamping is done.
         */
        public void setNewMsgCount(int newMsgCount) {
            this.newMsgCount = newMsgCount;
        }

        /**
         * The count changes only through setNewMsgCount; this getter has no side effects.
         */
        public int getNewMsgCount() {
            return newMsgCount;
        }

        /**
         * Non-static inner class of Data, so creating one needs a Data instance, for example
         * data.new UserInfo(), which in turn needs a DynamicList. Without an equals or hashCode
         * override, two records with identical fields still compare unequal under equals.
         */
        public class UserInfo{
            /**
             * Numeric identifier stored as int; it reads 0 when never set.
             */
            private int userId;
            private String socialNum;
            private String nickName;
            /**
             * Kept as a plain int with no mapping to named values in this class.
             */
            private int gender;
            /**
             * Held as a String while gender and memberLevel are int, so any arithmetic on age
             * needs a parse by the caller, which can fail on non-digit text.
             */
            private String age;
            private String imgUrl;
            private int memberLevel;
            /**
             * Country, province, city and region are free-text Strings; their ids are kept apart
             * in countryId, provinceId, cityId and regionId, also as Strings.
             */
            private String country;
            private String province;
            private String city;
            private String region;
            private String area;
            /**
             * Coordinates are Strings, so no numeric range is enforced here; a caller computing
             * with them must parse both and handle null or malformed text.
             */
            private String longitude;
            private String latitude;
            private String constellation;
            /**
             * The setter and getter use the same maritalStaus spelling as this field, so renaming
             * one without the others breaks the pairing.
             */
            private int maritalStaus;
            /**
             * Height and weight are Strings with no unit attached anywhere in this class.
             */
            private String height;
            private String weight;
            private String sexual;
            private String friendsIntention;
            private String profession;
            private String signature;
            private String label;
            private String likes;
            private int integral;
            private String countryId;
            private String provinceId;
            private String cityId;
            /**
             * Stored as text independently of age; nothing here keeps the two consistent.
             */
            private String birthday;
            private String regionId;
            private int imgStatus;
            private int appType;
            /**
             * First of twenty numbered spare String slots, spareStr1st to spareStr20th, with no
             * meaning assigned in this class; each reads null until set.
             */
            private String spareStr1st;
            private String spareStr2nd;
            private String spareStr3rd;
            private String spareStr4th;
            private String spareStr5th;
            private String spareStr6th;
            private String spareStr7th;
            private String spareStr8th;
            private String spareStr9th;
            private String spareStr10th;
            private String spareStr11th;
            private String spareStr12th;
            private String spareStr13th;
            private String spareStr14th;
            private String spareStr15th;
            private String spareStr16th;
            private String spareStr17th;
            private String spareStr18th;
            private String spareStr19th;
            private String spareStr20th;
            /**
             * Ten numbered spare int slots, spareNum1st to spareNum10th, which default to 0 rather
             * than null.
             */
            private int spareNum1st;
            private int spareNum2nd;
            private int spareNum3rd;
            private int spareNum4th;
            private int spareNum5th;
            private int spareNum6th;
            private int spareNum7th;
            private int spareNum8th;
            private int spareNum9th;
            private int spareNum10th;
            /**
             * Int flag stored as given; the class does not restrict it to 0 or 1.
             */
            private int isSugar;
            /**
             * Thirty numbered String slots, tempStr1st to tempStr30th; accessor names follow the
             * field names exactly, including tempStr21th to tempStr23th.
             */
            private String tempStr1st;
            private String tempStr2nd;
            private String tempStr3rd;
            private String tempStr4th;
            private String tempStr5th;
            private String tempStr6th;
            private String tempStr7th;
            private String tempStr8th;
            private String tempStr9th;
            private String tempStr10th;
            private String tempStr11th;
            private String tempStr12th;
            private String tempStr13th;
            private String tempStr14th;
            private String tempStr15th;
            private String tempStr16th;
            private String tempStr17th;
            private String tempStr18th;
            private String tempStr19th;
            private String tempStr20th;
            private String tempStr21th;
            private String tempStr22th;
            private String tempStr23th;
            private String tempStr24th;
            private String tempStr25th;
            private String tempStr26th;
            private String tempStr27th;
            private String tempStr28th;
            private String tempStr29th;
            private String tempStr30th;
            /**
             * isDel and isHidden are int flags like isSugar; values other than 0 and 1 are stored
             * without complaint.
             */
            private int isDel;
            private int isHidden;

            /**
             * The setter and getter pairs below share one pattern: the setter assigns the argument
             * to the same-named field and the getter returns it, so setting then getting yields
             * the same value or reference.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * Stores the String as given, including null.
             */
            public void setSocialNum(String socialNum) {
                this.socialNum = socialNum;
            }

            public String getSocialNum() {
                return socialNum;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getNickName() {
                return nickName;
            }

            /**
             * Overwrites gender with any int; nothing checks it against a fixed set.
             */
            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getGender() {
                return gender;
            }

            /**
             * No parsing happens on set, so text such as an empty string is accepted and later
             * returned unchanged.
             */
            public void setAge(String age) {
                this.age = age;
            }

            public String getAge() {
                return age;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getCountry() {
                return country;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince() {
                return province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity() {
                return city;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getRegion() {
                return region;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getArea() {
                return area;
            }

            /**
             * Longitude and latitude have separate setters, so a caller can update one and leave
             * the other stale; nothing ties them together.
             */
            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setConstellation(String constellation) {
                this.constellation = constellation;
            }

            public String getConstellation() {
                return constellation;
            }

            /**
             * Any int is kept; getMaritalStaus returns 0 for a record whose status was never set.
             */
            public void setMaritalStaus(int maritalStaus) {
                this.maritalStaus = maritalStaus;
            }

            public int getMaritalStaus() {
                return maritalStaus;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getHeight() {
                return height;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getWeight() {
                return weight;
            }

            public void setSexual(String sexual) {
                this.sexual = sexual;
            }

            public String getSexual() {
                return sexual;
            }

            public void setFriendsIntention(String friendsIntention) {
                this.friendsIntention = friendsIntention;
            }

            public String getFriendsIntention() {
                return friendsIntention;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getProfession() {
                return profession;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getSignature() {
                return signature;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getLabel() {
                return label;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public String getLikes() {
                return likes;
            }

            /**
             * Integral is an int, so it cannot exceed 2,147,483,647; a caller adding 1 to that
             * value gets -2,147,483,648 by Java's wrap-around before calling this setter.
             */
            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public int getIntegral() {
                return integral;
            }

            /**
             * Id setters take Strings, so "12" and " 12" are distinct values here; no trimming or
             * parsing is done.
             */
            public void setCountryId(String countryId) {
                this.countryId = countryId;
            }

            public String getCountryId() {
                return countryId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getProvinceId() {
                return provinceId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getRegionId() {
                return regionId;
            }

            /**
             * Stored as a raw int with no enumeration of allowed states.
             */
            public void setImgStatus(int imgStatus) {
                this.imgStatus = imgStatus;
            }

            public int getImgStatus() {
                return imgStatus;
            }

            public void setAppType(int appType) {
                this.appType = appType;
            }

            public int getAppType() {
                return appType;
            }

            /**
             * Spare String setters keep the argument verbatim; reading a slot that was never
             * written yields null.
             */
            public void setSpareStr1st(String spareStr1st) {
                this.spareStr1st = spareStr1st;
            }

            public String getSpareStr1st() {
                return spareStr1st;
            }

            public void setSpareStr2nd(String spareStr2nd) {
                this.spareStr2nd = spareStr2nd;
            }

            public String getSpareStr2nd() {
                return spareStr2nd;
            }

            public void setSpareStr3rd(String spareStr3rd) {
                this.spareStr3rd = spareStr3rd;
            }

            public String getSpareStr3rd() {
                return spareStr3rd;
            }

            public void setSpareStr4th(String spareStr4th) {
                this.spareStr4th = spareStr4th;
            }

            public String getSpareStr4th() {
                return spareStr4th;
            }

            public void setSpareStr5th(String spareStr5th) {
                this.spareStr5th = spareStr5th;
            }

            public String getSpareStr5th() {
                return spareStr5th;
            }

            public void setSpareStr6th(String spareStr6th) {
                this.spareStr6th = spareStr6th;
            }

            public String getSpareStr6th() {
                return spareStr6th;
            }

            public void setSpareStr7th(String spareStr7th) {
                this.spareStr7th = spareStr7th;
            }

            public String getSpareStr7th() {
                return spareStr7th;
            }

            public void setSpareStr8th(String spareStr8th) {
                this.spareStr8th = spareStr8th;
            }

            public String getSpareStr8th() {
                return spareStr8th;
            }

            public void setSpareStr9th(String spareStr9th) {
                this.spareStr9th = spareStr9th;
            }

            public String getSpareStr9th() {
                return spareStr9th;
            }

            public void setSpareStr10th(String spareStr10th) {
                this.spareStr10th = spareStr10th;
            }

            public String getSpareStr10th() {
                return spareStr10th;
            }

            public void setSpareStr11th(String spareStr11th) {
                this.spareStr11th = spareStr11th;
            }

            public String getSpareStr11th() {
                return spareStr11th;
            }

            public void setSpareStr12th(String spareStr12th) {
                this.spareStr12th = spareStr12th;
            }

            public String getSpareStr12th() {
                return spareStr12th;
            }

            public void setSpareStr13th(String spareStr13th) {
                this.spareStr13th = spareStr13th;
            }

            public String getSpareStr13th() {
                return spareStr13th;
            }

            public void setSpareStr14th(String spareStr14th) {
                this.spareStr14th = spareStr14th;
            }

            public String getSpareStr14th() {
                return spareStr14th;
            }

            public void setSpareStr15th(String spareStr15th) {
                this.spareStr15th = spareStr15th;
            }

            public String getSpareStr15th() {
                return spareStr15th;
            }

            public void setSpareStr16th(String spareStr16th) {
                this.spareStr16th = spareStr16th;
            }

            public String getSpareStr16th() {
                return spareStr16th;
            }

            public void setSpareStr17th(String spareStr17th) {
                this.spareStr17th = spareStr17th;
            }

            public String getSpareStr17th() {
                return spareStr17th;
            }

            public void setSpareStr18th(String spareStr18th) {
                this.spareStr18th = spareStr18th;
            }

            public String getSpareStr18th() {
                return spareStr18th;
            }

            public void setSpareStr19th(String spareStr19th) {
                this.spareStr19th = spareStr19th;
            }

            public String getSpareStr19th() {
                return spareStr19th;
            }

            public void setSpareStr20th(String spareStr20th) {
                this.spareStr20th = spareStr20th;
            }

            public String getSpareStr20th() {
                return spareStr20th;
            }

            /**
             * Spare int setters overwrite the default 0; a slot never written still reads 0.
             */
            public void setSpareNum1st(int spareNum1st) {
                this.spareNum1st = spareNum1st;
            }

            public int getSpareNum1st() {
                return spareNum1st;
            }

            public void setSpareNum2nd(int spareNum2nd) {
                this.spareNum2nd = spareNum2nd;
            }

            public int getSpareNum2nd() {
                return spareNum2nd;
            }

            public void setSpareNum3rd(int spareNum3rd) {
                this.spareNum3rd = spareNum3rd;
            }

            public int getSpareNum3rd() {
                return spareNum3rd;
            }

            public void setSpareNum4th(int spareNum4th) {
                this.spareNum4th = spareNum4th;
            }

            public int getSpareNum4th() {
                return spareNum4th;
            }

            public void setSpareNum5th(int spareNum5th) {
                this.spareNum5th = spareNum5th;
            }

            public int getSpareNum5th() {
                return spareNum5th;
            }

            public void setSpareNum6th(int spareNum6th) {
                this.spareNum6th = spareNum6th;
            }

            public int getSpareNum6th() {
                return spareNum6th;
            }

            public void setSpareNum7th(int spareNum7th) {
                this.spareNum7th = spareNum7th;
            }

            public int getSpareNum7th() {
                return spareNum7th;
            }

            public void setSpareNum8th(int spareNum8th) {
                this.spareNum8th = spareNum8th;
            }

            public int getSpareNum8th() {
                return spareNum8th;
            }

            public void setSpareNum9th(int spareNum9th) {
                this.spareNum9th = spareNum9th;
            }

            public int getSpareNum9th() {
                return spareNum9th;
            }

            public void setSpareNum10th(int spareNum10th) {
                this.spareNum10th = spareNum10th;
            }

            public int getSpareNum10th() {
                return spareNum10th;
            }

            /**
             * Accepts any int; the getter returns exactly what was last set, or 0.
             */
            public void setIsSugar(int isSugar) {
                this.isSugar = isSugar;
            }

            public int getIsSugar() {
                return isSugar;
            }

            /**
             * Temp String setters work like the spare ones: plain assignment, null allowed.
             */
            public void setTempStr1st(String tempStr1st) {
                this.tempStr1st = tempStr1st;
            }

            public String getTempStr1st() {
                return tempStr1st;
            }

            public void setTempStr2nd(String tempStr2nd) {
                this.tempStr2nd = tempStr2nd;
            }

            public String getTempStr2nd() {
                return tempStr2nd;
            }

            public void setTempStr3rd(String tempStr3rd) {
                this.tempStr3rd = tempStr3rd;
            }

            public String getTempStr3rd() {
                return tempStr3rd;
            }

            public void setTempStr4th(String tempStr4th) {
                this.tempStr4th = tempStr4th;
            }

            public String getTempStr4th() {
                return tempStr4th;
            }

            public void setTempStr5th(String tempStr5th) {
                this.tempStr5th = tempStr5th;
            }

            public String getTempStr5th() {
                return tempStr5th;
            }

            public void setTempStr6th(String tempStr6th) {
                this.tempStr6th = tempStr6th;
            }

            public String getTempStr6th() {
                return tempStr6th;
            }

            public void setTempStr7th(String tempStr7th) {
                this.tempStr7th = tempStr7th;
            }

            public String getTempStr7th() {
                return tempStr7th;
            }

            public void setTempStr8th(String tempStr8th) {
                this.tempStr8th = tempStr8th;
            }

            public String getTempStr8th() {
                return tempStr8th;
            }

            public void setTempStr9th(String tempStr9th) {
                this.tempStr9th = tempStr9th;
            }

            public String getTempStr9th() {
                return tempStr9th;
            }

            public void setTempStr10th(String tempStr10th) {
                this.tempStr10th = tempStr10th;
            }

            public String getTempStr10th() {
                return tempStr10th;
            }

            public void setTempStr11th(String tempStr11th) {
                this.tempStr11th = tempStr11th;
            }

            public String getTempStr11th() {
                return tempStr11th;
            }

            public void setTempStr12th(String tempStr12th) {
                this.tempStr12th = tempStr12th;
            }

            public String getTempStr12th() {
                return tempStr12th;
            }

            public void setTempStr13th(String tempStr13th) {
                this.tempStr13th = tempStr13th;
            }

            public String getTempStr13th() {
                return tempStr13th;
            }

            public void setTempStr14th(String tempStr14th) {
                this.tempStr14th = tempStr14th;
            }

            public String getTempStr14th() {
                return tempStr14th;
            }

            public void setTempStr15th(String tempStr15th) {
                this.tempStr15th = tempStr15th;
            }

            public String getTempStr15th() {
                return tempStr15th;
            }

            public void setTempStr16th(String tempStr16th) {
                this.tempStr16th = tempStr16th;
            }

            public String getTempStr16th() {
                return tempStr16th;
            }

            public void setTempStr17th(String tempStr17th) {
                this.tempStr17th = tempStr17th;
            }

            public String getTempStr17th() {
                return tempStr17th;
            }

            public void setTempStr18th(String tempStr18th) {
                this.tempStr18th = tempStr18th;
            }

            public String getTempStr18th() {
                return tempStr18th;
            }

            public void setTempStr19th(String tempStr19th) {
                this.tempStr19th = tempStr19th;
            }

            public String getTempStr19th() {
                return tempStr19th;
            }

            public void setTempStr20th(String tempStr20th) {
                this.tempStr20th = tempStr20th;
            }

            public String getTempStr20th() {
                return tempStr20th;
            }

            /**
             * Accessor names here keep the same suffix as their field, so code calling them must
             * use that exact spelling.
             */
            public void setTempStr21th(String tempStr21th) {
                this.tempStr21th = tempStr21th;
            }

            public String getTempStr21th() {
                return tempStr21th;
            }

            public void setTempStr22th(String tempStr22th) {
                this.tempStr22th = tempStr22th;
            }

            public String getTempStr22th() {
                return tempStr22th;
            }

            public void setTempStr23th(String tempStr23th) {
                this.tempStr23th = tempStr23th;
            }

            public String getTempStr23th() {
                return tempStr23th;
            }

            public void setTempStr24th(String tempStr24th) {
                this.tempStr24th = tempStr24th;
            }

            public String getTempStr24th() {
                return tempStr24th;
            }

            public void setTempStr25th(String tempStr25th) {
                this.tempStr25th = tempStr25th;
            }

            public String getTempStr25th() {
                return tempStr25th;
            }

            public void setTempStr26th(String tempStr26th) {
                this.tempStr26th = tempStr26th;
            }

            public String getTempStr26th() {
                return tempStr26th;
            }

            public void setTempStr27th(String tempStr27th) {
                this.tempStr27th = tempStr27th;
            }

            public String getTempStr27th() {
                return tempStr27th;
            }

            public void setTempStr28th(String tempStr28th) {
                this.tempStr28th = tempStr28th;
            }

            public String getTempStr28th() {
                return tempStr28th;
            }

            public void setTempStr29th(String tempStr29th) {
                this.tempStr29th = tempStr29th;
            }

            public String getTempStr29th() {
                return tempStr29th;
            }

            public void setTempStr30th(String tempStr30th) {
                this.tempStr30th = tempStr30th;
            }

            public String getTempStr30th() {
                return tempStr30th;
            }

            /**
             * Only stores the flag; setting it does not clear or hide any other field of the
             * record.
             */
            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public int getIsDel() {
                return isDel;
            }

            /**
             * Independent of isDel; the class enforces no relation between the two flags.
             */
            public void setIsHidden(int isHidden) {
                this.isHidden = isHidden;
            }

            /**
             * Last accessor of the record; like the others, it only returns the field.
             */
            public int getIsHidden() {
                return isHidden;
            }
        }

    }
}
