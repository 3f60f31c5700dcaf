package com.pn.bookroomlib;

public final class R {

    private R() {
    }

    public static final class mipmap {
        public static final int ic_female_duanpian = 2131623936;
        public static final int ic_female_gudaiyanqing = 2131623937;
        public static final int ic_female_kehuankongjian = 2131623938;
        public static final int ic_female_langmanqingchun = 2131623939;
        public static final int ic_female_qingxiaoshuo1 = 2131623940;
        public static final int ic_female_xiandaiyanqing = 2131623941;
        public static final int ic_female_xianshishenghuo = 2131623942;
        public static final int ic_female_xianxiaqiyuan = 2131623943;
        public static final int ic_female_xuanhanyanqing = 2131623944;
        public static final int ic_female_xuanyituili = 2131623945;
        public static final int ic_female_youxijingji = 2131623946;
        public static final int ic_launcher = 2131623947;
        public static final int ic_launcher_round = 2131623948;
        public static final int ic_male_duanpian = 2131623949;
        public static final int ic_male_dushi = 2131623950;
        public static final int ic_male_junshi = 2131623951;
        public static final int ic_male_kehuan = 2131623952;
        public static final int ic_male_lishi = 2131623953;
        public static final int ic_male_qihuan = 2131623954;
        public static final int ic_male_qingxiaoshuo = 2131623955;
        public static final int ic_male_tiyu = 2131623956;
        public static final int ic_male_wuxia = 2131623957;
        public static final int ic_male_xianshi = 2131623958;
        public static final int ic_male_xianxia = 2131623959;
        public static final int ic_male_xuanhuan = 2131623960;
        public static final int ic_male_xuanyi = 2131623961;
        public static final int ic_male_youxi = 2131623962;
        public static final int ic_male_zhutianwuxian = 2131623963;

        private mipmap() {
        }
    }
}
