/*
 * Holds song entries, each made of a title, an optional cover image address and a playback path,
 * and builds two fixed catalogues of them. Each static builder allocates a new ArrayList and fills
 * it in a set order, so a caller may change the returned list without affecting later calls. The
 * first catalogue uses only the two-argument constructor, so every entry there has a null img. The
 * second catalogue mostly uses the three-argument constructor. Fields are public and mutable, and
 * no constructor checks its arguments.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

public class MusicModel {
    public String title;
    public String url;
    /**
     * Cover image address. It stays null when the two-argument constructor is used, so any reader
     * of this field must handle a missing cover.
     */
    public String img;

    /**
     * Arguments come in the order title, then path. The three-argument form puts img in the
     * middle, so switching between constructors means reordering the arguments.
     */
    public MusicModel( String title, String url) {
        this.title = title;
        this.url = url;
    }

    public MusicModel( String title, String img, String url) {
        this.title = title;
        this.img = img;
        this.url = url;
    }

    /**
     * Returns 25 entries, none with a cover. Their position in the list is the only ordering
     * information, since entries carry no index.
     */
    public static List<MusicModel> getData() {
        List<MusicModel> list = new ArrayList<>();
        // Paths are relative, under voice/, and end in either .m4a or .aac across this list, so a
        // consumer cannot assume a single audio format.
        list.add(new MusicModel("星辰大海","voice/星辰大海.m4a"));
        list.add(new MusicModel("烟火里的尘埃","voice/烟火里的尘埃.m4a"));
        list.add(new MusicModel("要不然我们就这样一万年","voice/要不然我们就这样一万年.m4a"));
        list.add(new MusicModel("天地龙鳞","voice/天地龙鳞.aac"));
        list.add(new MusicModel("你不知道的事","voice/你不知道的事.m4a"));
        list.add(new MusicModel("需要人陪","voice/需要人陪.m4a"));
        list.add(new MusicModel("好心分手","voice/好心分手.aac"));
        list.add(new MusicModel("改变自己","voice/改变自己.aac"));
        list.add(new MusicModel("其实都没有","voice/其实都没有.aac"));
        list.add(new MusicModel("望故乡","voice/望故乡.aac"));
        list.add(new MusicModel("背叛情歌","voice/背叛情歌.aac"));
        list.add(new MusicModel("月半小夜曲","voice/月半小夜曲.m4a"));
        list.add(new MusicModel("红日","voice/红日.m4a"));
        list.add(new MusicModel("一生不变","voice/一生不变.aac"));
        list.add(new MusicModel("护花使者","voice/护花使者.m4a"));
        list.add(new MusicModel("沉默是金","voice/沉默是金.m4a"));
        list.add(new MusicModel("当爱已成往事","voice/当爱已成往事.aac"));
        list.add(new MusicModel("当年情","voice/当年情.m4a"));
        list.add(new MusicModel("李白","voice/李白.m4a"));
        list.add(new MusicModel("年少有为","voice/年少有为.m4a"));
        list.add(new MusicModel("爱江山更爱美人","voice/爱江山更爱美人.m4a"));
        list.add(new MusicModel("最远的你是我最近的爱","voice/最远的你是我最近的爱.m4a"));
        list.add(new MusicModel("曾经最美","voice/曾经最美.m4a"));
        list.add(new MusicModel("突然好想你","voice/突然好想你.m4a"));
        list.add(new MusicModel("你不是真正的快乐","voice/你不是真正的快乐.aac"));

        return list;
    }
    /**
     * Second catalogue, in which every entry but 倒带 carries a cover link. Like getData, it returns a
     * fresh list of 30 entries on each call, in the order they should appear.
     */
    public static List<MusicModel> getData2() {
        // Nothing here removes duplicate titles or duplicate cover addresses; entries are simply
        // appended.
        List<MusicModel> list = new ArrayList<>();
        list.add(new MusicModel("一起走过的日子","https://img1.kuwo.cn/star/albumcover/300/58/99/4254275738.jpg","voice/一起走过的日子.m4a"));
        list.add(new MusicModel("孤星泪","https://img1.kuwo.cn/star/albumcover/300/s4s72/77/369833658.jpg","voice/孤星泪.m4a"));
        list.add(new MusicModel("17岁","https://img1.kuwo.cn/star/albumcover/300/35/46/3637466110.jpg","voice/17岁.aac"));
        list.add(new MusicModel("我等到花儿也谢了","https://img1.kuwo.cn/star/albumcover/300/s4s61/45/2970583546.jpg","voice/我等到花儿也谢了.m4a"));
        list.add(new MusicModel("只想一生跟你走","https://img1.kuwo.cn/star/albumcover/300/32/24/2108013361.jpg","voice/只想一生跟你走.m4a"));
        list.add(new MusicModel("等你等到我心痛","https://img1.kuwo.cn/star/albumcover/300/s4s21/68/581023159.jpg","voice/等你等到我心痛.aac"));
        list.add(new MusicModel("今夜你会不会来","https://img1.kuwo.cn/star/albumcover/300/40/56/1069099271.jpg","voice/今夜你会不会来.m4a"));
        // This cover address uses plain http and a png file, unlike most entries in this list,
        // which use https and jpg.
        list.add(new MusicModel("相思风雨中","http://img1.kuwo.cn/star/starheads/300/s4s83/82/646880009.png","voice/相思风雨中.m4a"));
        list.add(new MusicModel("对你爱不完","https://img1.kuwo.cn/star/albumcover/300/31/21/614269945.jpg","voice/对你爱不完.m4a"));
        list.add(new MusicModel("心太软","https://img1.kuwo.cn/star/albumcover/300/s4s77/64/3245340775.jpg","voice/心太软.m4a"));
        list.add(new MusicModel("伤心太平洋","https://img1.kuwo.cn/star/albumcover/300/s4s36/51/2011124278.jpg","voice/伤心太平洋.aac"));
        list.add(new MusicModel("天涯","https://img1.kuwo.cn/star/albumcover/300/s4s69/57/331878631.jpg","voice/天涯.m4a"));
        list.add(new MusicModel("童话","https://img1.kuwo.cn/star/albumcover/300/s4s50/87/2390429506.jpg","voice/童话.m4a"));
        // Shares its cover address with 天涯 above, so anything keyed on the image address treats
        // the two entries as one.
        list.add(new MusicModel("流着泪的你的脸","https://img1.kuwo.cn/star/albumcover/300/s4s69/57/331878631.jpg","voice/流着泪的你的脸.aac"));
        list.add(new MusicModel("千千阙歌","https://img1.kuwo.cn/star/albumcover/300/2/78/1233131442.jpg","voice/千千阙歌.m4a"));
        // Built with the two-argument constructor, so its img is null and a reader of this
        // catalogue must handle a missing cover.
        list.add(new MusicModel("倒带","voice/倒带.aac"));
        list.add(new MusicModel("酒干倘卖无","https://img1.kuwo.cn/star/albumcover/300/s4s51/88/228956364.png","voice/酒干倘卖无.m4a"));
        list.add(new MusicModel("第一次爱的人","https://img1.kuwo.cn/star/albumcover/300/s4s92/5/524565863.jpg","voice/第一次爱的人.m4a"));
        list.add(new MusicModel("独家记忆","https://img1.kuwo.cn/star/albumcover/300/47/8/4198334693.jpg","voice/独家记忆.m4a"));
        list.add(new MusicModel("你还要我怎样","https://img1.kuwo.cn/star/albumcover/300/s4s90/5/3889310132.jpg","voice/你还要我怎样.m4a"));
        list.add(new MusicModel("再见只是陌生人","https://img1.kuwo.cn/star/albumcover/300/7/72/2366237291.jpg","voice/再见只是陌生人.m4a"));
        list.add(new MusicModel("凌晨三点","https://img1.kuwo.cn/star/albumcover/300/s4s55/55/3127854995.jpg","voice/凌晨三点.m4a"));
        list.add(new MusicModel("来迟的他","https://img1.kuwo.cn/star/albumcover/300/s4s29/85/3214407222.jpg","voice/来迟的他.m4a"));
        list.add(new MusicModel("红色石头","https://img1.kuwo.cn/star/albumcover/300/s4s9/0/297829279.jpg","voice/红色石头.aac"));
        list.add(new MusicModel("没有情人的情人节","https://img1.kuwo.cn/star/albumcover/300/s4s94/74/975834306.jpg","voice/没有情人的情人节.aac"));
        list.add(new MusicModel("珍重","https://img1.kuwo.cn/star/albumcover/300/96/29/1226520702.jpg","voice/珍重.aac"));
        list.add(new MusicModel("失恋","https://img1.kuwo.cn/star/albumcover/300/17/20/2710666573.jpg","voice/失恋.m4a"));
        list.add(new MusicModel("清明雨上","https://img1.kuwo.cn/star/albumcover/300/s4s44/90/1412444192.jpg","voice/清明雨上.m4a"));
        list.add(new MusicModel("庐州月","https://img1.kuwo.cn/star/albumcover/300/s4s45/17/39810385.jpg","voice/庐州月.m4a"));
        // Reuses the cover address of 清明雨上. After this line the list holds 30 entries.
        list.add(new MusicModel("有何不可","https://img1.kuwo.cn/star/albumcover/300/s4s44/90/1412444192.jpg","voice/有何不可.aac"));
        return list;
    }
}
