/*
 * Parsed province and city list. It does not extend BaseBean, so it has no tag and cannot be
 * handed to MyListener, whose constructor takes a BaseBean. Each CitylistEntity pairs one province
 * name p with a list c of cities, and each CEntity holds one city name n.
 */
package com.dalbevik.goheng.model.bean;

import java.util.List;

public class CitiesJson {

    /**
     * citylist : [{"p":"北京","c":[{"n":"北京"}]},{"p":"上海","c":[{"n":"上海"}]},{"p":"天津","c":[{"n":"天津"}]},{"p":"重庆","c":[{"n":"重庆"}]},{"p":"香港","c":[{"n":"香港"}]},{"p":"澳门","c":[{"n":"澳门"}]},{"p":"台湾","c":[{"n":"台北"}]},{"p":"新疆","c":[{"n":"塔城地区"}]},{"p":"陕西","c":[{"n":"汉中"}]},{"p":"宁夏","c":[{"n":"中卫"}]},{"p":"青海","c":[{"n":"乐都"}]},{"p":"西藏","c":[{"n":"日喀则"}]},{"p":"河北省","c":[{"n":"石家庄"}]},{"p":"山西省","c":[{"n":"太原"}]},{"p":"辽宁省","c":[{"n":"沈阳"}]},{"p":"吉林省","c":[{"n":"长春"}]},{"p":"黑龙江省","c":[{"n":"黑河"}]},{"p":"江苏省","c":[{"n":"苏州"}]},{"p":"浙江省","c":[{"n":"温州"}]},{"p":"安徽省","c":[{"n":"合肥"}]},{"p":"福建省","c":[{"n":"福州"}]},{"p":"江西省","c":[{"n":"景德镇"}]},{"p":"山东省","c":[{"n":"菏泽"}]},{"p":"河南省","c":[{"n":"安阳"}]},{"p":"湖北省","c":[{"n":"鄂州"}]},{"p":"湖南省","c":[{"n":"衡阳"}]},{"p":"广东省","c":[{"n":"深圳"}]},{"p":"甘肃省","c":[{"n":"天水"}]},{"p":"四川省","c":[{"n":"南充"}]},{"p":"贵州省","c":[{"n":"六盘水"}]},{"p":"海南省","c":[{"n":"海口"}]},{"p":"云南省","c":[{"n":"昆明"}]},{"p":"台湾省","c":[{"n":"台北"}]},{"p":"内蒙古自治区","c":[{"n":"阿拉善盟"}]},{"p":"广西壮族自治区","c":[{"n":"南宁"}]},{"p":"西藏自治区","c":[{"n":"拉萨"}]},{"p":"宁夏回族自治区","c":[{"n":"银川市"}]},{"p":"新疆维吾尔自治区","c":[{"n":"阿克苏"}]},{"p":"香港特别行政区","c":[{"n":"香港岛"}]},{"p":"澳门特别行政区","c":[{"n":"澳门"}]}]
     */
    private List<CitylistEntity> citylist;

    public void setCitylist(List<CitylistEntity> citylist) {
        this.citylist = citylist;
    }

    public List<CitylistEntity> getCitylist() {
        return citylist;
    }

    /**
     * The short keys p, c and n must stay as the field names, because Gson matches them exactly.
     */
    public static class CitylistEntity {
        /**
         * p : 北京
         * c : [{"n":"北京"}]
         */
        private String p;
        /**
         * For the first sample entry, getP() gives 北京 and getC().get(0).getN() gives 北京. A
         * province without a c key gives a null list.
         */
        private List<CEntity> c;

        public void setP(String p) {
            this.p = p;
        }

        public void setC(List<CEntity> c) {
            this.c = c;
        }

        public String getP() {
            return p;
        }

        public List<CEntity> getC() {
            return c;
        }

        /**
         * One city; n is its name.
         */
        public static class CEntity {
            /**
             * n : 北京
             */
            private String n;

            public void setN(String n) {
                this.n = n;
            }

            public String getN() {
                return n;
            }
        }
    }
}
