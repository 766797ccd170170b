/*
 * Supplies two fixed, hard-coded catalogues of article entries: getData returns twelve and
 * getData2 returns seven, each built through the three-argument constructor in the listed order.
 * Every entry pairs a remote image link, a title and a relative .txt path, and the entries of each
 * list share one folder prefix in that path. Both methods allocate a fresh ArrayList per call, so
 * a caller may sort, filter or remove items without changing what the next call returns.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain article entry; it is Serializable so it can be handed between screens as one object. Only
 * title, img and url are set here; id, sc, like and des stay at their Java defaults
 * (0 or null) unless set elsewhere.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String img;
    public String url;
    /**
     * Left at 0 by both constructors; nothing here assigns it, so entries from getData or getData2
     * cannot be told apart by id.
     */
    public long id;
    public int sc;
    public int like;
    public String des;

    /**
     * Leaves every field at its default, so title, img and url stay null until a caller assigns
     * them, unlike entries from the factory methods.
     */
    public ArticleModel() {
    }

    /**
     * Builds a new list on every call; in these entries url holds a relative text-file path such
     * as a folder name plus t13.txt, not a web address.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("https://2a.zol-img.com.cn/product/126_500x2000/976/ceGYnnN7yDSm2.jpg", "过年换机你该做什么? 四个注意免除后患", "传输攻略/t13.txt"));
        list.add(new ArticleModel("https://p8.itc.cn/q_70/images03/20230206/d6ca12b47ffd4dc79760ee9430bedc26.jpeg", "提醒：换新机后，这几件事一定注意！", "传输攻略/t15.txt"));
        list.add(new ArticleModel("https://p9.itc.cn/q_70/images03/20221028/279e1793dc7349fe9972c08b571fd376.jpeg", "换手机前这几件事不能忘！", "传输攻略/t19.txt"));
        list.add(new ArticleModel("https://pics2.baidu.com/feed/b21c8701a18b87d68114d178a432553c1e30fdc6.jpeg@f_auto?token=6ad002217f2ead86ebd4697e01e96fc4&s=876269A4A4460EF4583C698A0300E082", "换手机时应该注意什么呢？", "传输攻略/t20.txt"));

        list.add(new ArticleModel("https://imagepphcloud.thepaper.cn/pph/image/239/490/514.jpg", "换新手机后,这几件事一定注意!", "传输攻略/t1.txt"));
        list.add(new ArticleModel("https://pics0.baidu.com/feed/4afbfbedab64034fff363e35dcf84b3d0b551dd5.jpeg@f_auto?token=d20f71f9714d21c80ea06d16f5dab0d9", "安卓手机和苹果iPhone换机时需要注意的问题有哪些？", "传输攻略/t2.txt"));
        list.add(new ArticleModel("https://pics1.baidu.com/feed/72f082025aafa40f2aad2cf2b1b89c4879f0199d.jpeg@f_auto?token=4d50a0343b713369409ed54d077a6490", "换新机后这5件事一定要做，附详细操作步骤", "传输攻略/t3.txt"));
        list.add(new ArticleModel("https://pics5.baidu.com/feed/cf1b9d16fdfaaf517ff27438dc2c60e9f11f7aa0.jpeg@f_auto?token=0f77dc88144e0d07eea1012bdc492dac&s=F6351DC7260536F2543DDCF703008010", "换新机前切忌过于看重新功能 你需要了解不同手机的小毛病", "传输攻略/t4.txt"));
        list.add(new ArticleModel("https://vip-chn.com/img/87.jpg", "iPhone,换机，数据迁移注意事项", "传输攻略/t7.txt"));
        list.add(new ArticleModel("https://pics3.baidu.com/feed/d50735fae6cd7b897a2a2821431fcfacd8330e90.jpeg@f_auto?token=83aee1e9baf74f18a6ec05e875870762", "换新机先了解3个忠告，有1点没达到，就要慎重了", "传输攻略/t9.txt"));
        list.add(new ArticleModel("https://img0.pconline.com.cn/pconline/2203/08/14886830_20220307143035_52617_thumb.jpg", "两个不同牌子的手机换机教程", "传输攻略/t10.txt"));
        list.add(new ArticleModel("https://p3.itc.cn/q_70/images03/20210120/a8edc37cd4ea401fa9e14834a3a75170.png", "换机必看!99%换手机者的血泪经验教训 ", "传输攻略/t12.txt"));
        return list;
    }

    /**
     * Takes the image link first and the title second, the reverse of the field order; swapping
     * the first two arguments at a call site would silently show a link as the title.
     */
    public ArticleModel(String img, String title, String url) {
        this.title = title;
        this.img = img;
        this.url = url;
    }

    /**
     * Same pattern as getData with seven entries under a different folder, so the two lists share
     * no url values, and each call again returns a fresh list.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel("https://pics0.baidu.com/feed/a1ec08fa513d269773bf9bb16c739beb4216d802.jpeg@f_auto?token=886938847e129fee4688eef9d1c35d37", "图片模糊怎么变清晰？", "画质技巧/1.txt"));
        list.add(new ArticleModel("https://pics6.baidu.com/feed/aa18972bd40735fa50e561972fbc6ea30e240880.jpeg@f_auto?token=03baa255e0441c58ffcf840c7d418a0e", "不换器材也能提升画质的关键技巧", "画质技巧/2.txt"));
        list.add(new ArticleModel("https://pics3.baidu.com/feed/bba1cd11728b47106d4481d4f4f4b0edfc03230d.jpeg@f_auto?token=ef535434a9ae9d573ea51de5386197f4", "让模糊图片变清晰！", "画质技巧/3.txt"));
        list.add(new ArticleModel("https://pics5.baidu.com/feed/42166d224f4a20a4e5a275773f13f432730ed090.jpeg@f_auto?token=b5ad187ba34fb49e2f44ed142733b94d", "视频不清楚如何变清晰，试试这几个方法吧！", "画质技巧/4.txt"));
        list.add(new ArticleModel("https://img1.baidu.com/it/u=1652649189,1364320218&fm=253&fmt=auto&app=120&f=PNG?w=500&h=1080", "怎么把模糊的视频变清晰？试试这几个简单方法，效果惊人！", "画质技巧/5.txt"));
        list.add(new ArticleModel("https://pics0.baidu.com/feed/241f95cad1c8a7868173e09cc7d5fa2d71cf5037.jpeg@f_auto?token=f5f1c61c508c7581e412f0b9e4f5e429", "别人的视频更清晰？别慌，教你快速提升视频清晰度的方法！", "画质技巧/6.txt"));
        list.add(new ArticleModel("https://pics5.baidu.com/feed/d439b6003af33a87234a7eecb745c7375243b5ce.png@f_auto?token=e87689c35c1b3961af0058d8916209ee", "视频太模糊了怎么变高清？4个使用办法提高视频画质", "画质技巧/7.txt"));
        return list;
    }
}
