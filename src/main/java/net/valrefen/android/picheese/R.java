package net.valrefen.android.picheese;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int linkGridViewText=0x7f050001;
        public static final int main_top_bar_text=0x7f050000;
    }
    public static final class drawable {
        public static final int actionbar_bg=0x7f020000;
        public static final int actionbar_button_bg=0x7f020001;
        public static final int arrow_left_disabled=0x7f020002;
        public static final int arrow_left_enabled=0x7f020003;
        public static final int arrow_right_disabled=0x7f020004;
        public static final int arrow_right_enabled=0x7f020005;
        public static final int favorites_icon=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int image_border=0x7f020009;
        public static final int main_top_bar_text=0x7f02000a;
        public static final int rating_good=0x7f02000b;
        public static final int selected_image_border=0x7f02000c;
        public static final int social_cc_bcc=0x7f02000d;
        public static final int video_view_btn_bg=0x7f02000e;
    }
    public static final class id {
        public static final int add=0x7f070020;
        public static final int author=0x7f07000b;
        public static final int authorThumbnail=0x7f07000a;
        public static final int author_layout=0x7f070008;
        public static final int bottomBar=0x7f070007;
        public static final int descriptionInput=0x7f07001f;
        public static final int favs=0x7f070005;
        public static final int gallery=0x7f070017;
        public static final int gallery_relative_layout=0x7f070015;
        public static final int latest=0x7f07001b;
        public static final int leftArrowImageView=0x7f070016;
        public static final int like=0x7f070011;
        public static final int likeShareLayout=0x7f07000e;
        public static final int likes=0x7f070004;
        public static final int linkInput=0x7f07001e;
        public static final int linkView=0x7f07000c;
        public static final int login=0x7f07001d;
        public static final int mainLinksVA=0x7f070014;
        public static final int rate=0x7f070010;
        public static final int rightArrowImageView=0x7f070018;
        public static final int selectedImageView=0x7f070019;
        public static final int share=0x7f070012;
        public static final int stats=0x7f070002;
        public static final int thumbnail=0x7f070000;
        public static final int title=0x7f070001;
        public static final int titleFull=0x7f07000f;
        public static final int top=0x7f07001a;
        public static final int topBar=0x7f070013;
        public static final int topLinkAnimator=0x7f070006;
        public static final int upload=0x7f07001c;
        public static final int videoInfoLayout=0x7f07000d;
        public static final int video_view_top_bar=0x7f070009;
        public static final int views=0x7f070003;
    }
    public static final class layout {
        public static final int link_grid_view=0x7f030000;
        public static final int link_view=0x7f030001;
        public static final int main=0x7f030002;
        public static final int main_bar=0x7f030003;
        public static final int upload=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int latest=0x7f060002;
        public static final int like=0x7f060005;
        public static final int login=0x7f060004;
        public static final int share=0x7f060006;
        public static final int top=0x7f060001;
        public static final int upload=0x7f060003;
        public static final int uploadButton=0x7f060008;
        public static final int uploadImageTitle=0x7f060007;
    }
}
