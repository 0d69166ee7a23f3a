/*
 * Shared integer and string constants, grouped into nested interfaces: one key string, request
 * type codes, request status values and activity request codes. Type codes sit in blocks of one
 * hundred per app area: 1xx login and account, 2xx book store, 3xx shelf, 4xx find, and 5xx mine.
 * Because they are interface members, every value is implicitly public, static and final, so each
 * one is a compile-time constant.
 */
package com.calbenia.mys.http.prop;

public interface ConfigUrl {

    /**
     * Holds the literal "token". Like every constant here, callers reach it through the interface
     * name, with no instance needed.
     */
    String tokenKey = "token";

    /**
     * Each code is unique within Type, across all five blocks. A new code must take an unused
     * number inside its area's block, or it would clash with an existing request type.
     */
    interface Type {
        //登陆
        int LOGIN = 101;
        int REGISTER = 102;
        int PERSONAL_MESSAGE = 103;
        int GET_CODE = 104;
        int RESET_PASSWORD = 105;
        int THIRD_LOGIN = 106;


        //书城
        int RANKING = 201;            //排行榜
        int SELECTED = 202;           //经典好书
        int FILTER = 203;             //筛选
        int BOOK_DETAIL = 204;        //书籍详情
        int ADD_BOOK_TO_SHELF = 205;  //加入书籍
        int SEND_COMMENT = 206;
        int BOOK_COMMENT = 207;       //书籍评论
        int MAKE_SCORE = 208;         //书籍评分
        int SEND_PEACH = 209;         //送桃子
        int MONTH_TICKET_MESSAGE = 210;  //月票详情
        int SEND_MONTH_TICKET = 211;     //赠送月票
        int BOOK_CATEGORY = 212;      //书籍分类
        int READ = 213;               //阅读签名
        int FANS_REWARD_LIST = 214;   //粉丝排行
        int BUY_BOOK = 215;           //买书
        int IS_BOOK_SHELF = 216;      //判断是否加入书架
        int CHECK_UPDATE = 217;       //检查更新
        int BUY_MORE_CHAPTER = 218;   //买整本订阅
        int GET_SEARCH_DEFAULT = 219; //获取默认搜索
        int GET_COMMENT_LIST = 220;   //获取热评和最新评论
        int SAVE_COMMENT = 221;       //收藏评论
        int HOT_SALE = 222;           //获取热销列表
        int SINGLE_DISCOUNT = 223;    //获取单品折扣列表
        int BUY_NINE_DISCOUNT_BOOK = 224;    //买书九折
        int PACKAGE_DISCOUNT = 225;     //获取套餐折扣列表
        int BUY_SIX_DISCOUNT_BOOK = 226;     //买书六折
        int INDEX_LIBRARY_TYPE = 227;   //图书馆首页列表
        int READ_OTHER = 228;   //读书札记内阅读
        int GET_BOOK_DETAIL_MORE_COMMENT = 229;
        int GET_REWARD_500 = 230;
        /**
         * Each ranking kind from 231 to 237 has its own code, apart from the general RANKING code
         * 201.
         */
        int RANKING_SALE = 231;       //畅销榜; 每个排行榜有自己的类型
        int RANKING_TICKET = 232;     //月票榜
        int RANKING_REWARD = 233;     //打赏榜
        int RANKING_NEW = 234;        //新书榜
        int RANKING_UPDATE = 235;     //更新榜
        int RANKING_FAVOURABLE = 236; //好书榜
        int RANKING_FINISHED = 237;   //完本榜


        //发现
        int FIND_MAIN_PIC = 401;      //主页图片轮播
        int COMMENT_LIST = 402;       //全站点评
        int COMMUNITY_EXPLAIN = 403;  //社区简介
        int COMMUNITY_LIST = 404;     //社区话题列表
        int UPLOAD_IMAGE = 405;       //上传图片
        int POST_DETAIL = 406;
        int POST_ZAN = 407;
        int SEND_POST = 408;
        int ADD_BOOK = 409;
        int UPLOAD_HEAD_IMAGE = 410;           //上传头像


        //书架
        int BOOK_SHELF = 301;
        int DELETE_BOOK = 302;


        //我的
        int RECHATE_HISTORY = 501;
        int PURCHASE_HISTORY = 502;
        int READ_BOOK = 503;
        int READ_POST = 504;   //阅读记录（社区）
        int PURCHASE_DETAIL = 505;
        int ACCOUNT_SETTING = 506;
        int QUESTION_FEEDBACK = 507;
        int SEND_QUESTION = 508;
        int SING_MESSAGE = 509;
        int RECHARGE = 510;
        int START_SIGN = 511;
        int GET_VIP_PEACH = 512;
        int GET_EMAIL_CODE = 513;
        int BIND_EMAIL = 514;
        int PERSONAL_CENTER_MESSAGE = 515;
        int GET_USER_POST_LIST = 516;
        int GET_USER_COMMENT_LIST = 517;
        int GET_FANS_LIST = 518;
        int CANCEL_ATTENTION = 519;
        int ADD_ATTENTION = 520;
        int GET_ATTENTION_LIST = 521;
        int SIGN_MESSAGE = 522;
        int SHARE_MESSAGE = 523;
        int GET_DAILY_TASK_REWARDS = 524;
        int READ_TIME = 525;
        int AUTO_BUY = 526;
        int DOWNLOAD = 527;
        int GET_INDEX_DAILY = 528;

        /**
         * SAVE_NICK_NAME takes 529, the next free number after 528 in the 5xx block.
         */
        int SAVE_NICK_NAME = 529;


    }

    /**
     * Five distinct values from 1 to 5, one per status name. They do not overlap with any Type
     * code, since those all start at 101.
     */
    interface Status {
        int onStart = 1;
        int onSuccess = 2;
        int onError = 3;
        int onCache = 4;
        int onFinish = 5;
    }

    /**
     * 活动请求码
     */
    interface RequestCode {
        /**
         * These codes use the 7xx range, which lies outside every Type block.
         */
        int ADD_BOOK_BY_SHELF = 701;
        int ADD_BOOK_BY_SEARCH = 702;
    }

}
