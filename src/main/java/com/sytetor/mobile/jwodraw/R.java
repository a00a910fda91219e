package com.sytetor.mobile.jwodraw;

/**
 * Application resource identifiers (R).
 */
public final class R {

  private R() {
    // Resource identifier class — instantiation not allowed.
  }

  /**
   * Array resource identifiers.
   */
  public static final class array {
    public static int com_google_android_gms_fonts_certs = 0x7f030000;
    public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
    public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
    public static int preloaded_fonts = 0x7f030004;

    private array() {}
  }

  /**
   * Color resource identifiers.
   */
  public static final class color {
    public static int ash_gray = 0x7f060002;
    public static int black     = 0x7f060005;
    public static int black_gray = 0x7f060006;
    public static int blue      = 0x7f060007;
    public static int dark_gray = 0x7f060019;
    public static int gray_bright = 0x7f060023;
    public static int gray_light = 0x7f060024;
    public static int green     = 0x7f060025;
    public static int ic_draw_background = 0x7f060026;
    public static int light_gray = 0x7f060027;
    public static int medium_gray = 0x7f060028;
    public static int muted_gray = 0x7f060029;
    public static int red       = 0x7f06002c;
    public static int slate_gray = 0x7f06002d;
    public static int soft_gray = 0x7f06002e;
    public static int white     = 0x7f060031;

    private color() {}
  }

  /**
   * Drawable resource identifiers.
   */
  public static final class drawable {
    public static int brush                 = 0x7f080005;
    public static int category              = 0x7f080006;
    public static int circle                = 0x7f080007;
    public static int clear                 = 0x7f080008;
    public static int color_fill            = 0x7f080009;
    public static int color_lens            = 0x7f08000a;
    public static int draw                  = 0x7f08001e;
    public static int eraser                = 0x7f08001f;
    public static int folder                = 0x7f080071;
    public static int ic_draw_background    = 0x7f08007a;
    public static int ic_launcher_background = 0x7f08007b;
    public static int ic_launcher_foreground = 0x7f08007c;
    public static int image                 = 0x7f08007d;
    public static int line                  = 0x7f08007e;
    public static int menu                  = 0x7f080080;
    public static int pentagon              = 0x7f080090;
    public static int rectangle             = 0x7f080091;
    public static int redo                  = 0x7f080092;
    public static int save                  = 0x7f080093;
    public static int triangle              = 0x7f080094;
    public static int undo                  = 0x7f080095;

    private drawable() {}
  }

  /**
   * Font resource identifiers.
   */
  public static final class font {
    public static int baloo              = 0x7f090000;
    public static int bungee             = 0x7f090001;
    public static int poppins_bold       = 0x7f090002;
    public static int poppins_regular    = 0x7f090003;
    public static int poppins_semi_bold  = 0x7f090004;

    private font() {}
  }

  /**
   * Mipmap resource identifiers.
   */
  public static final class mipmap {
    public static int ic_draw             = 0x7f0d0000;
    public static int ic_draw_foreground  = 0x7f0d0001;
    public static int ic_draw_round       = 0x7f0d0002;
    public static int ic_launcher         = 0x7f0d0003;
    public static int ic_launcher_round   = 0x7f0d0004;

    private mipmap() {}
  }

  /**
   * Raw resource identifiers.
   */
  public static final class raw {
    public static int splash = 0x7f0f0000;

    private raw() {}
  }

  /**
   * String resource identifiers.
   */
  public static final class string {
    public static int alpha                   = 0x7f100000;
    public static int app_name                = 0x7f100004;
    public static int apply                   = 0x7f100005;
    public static int apply_color             = 0x7f100006;
    public static int blue                    = 0x7f100007;
    public static int border_anim             = 0x7f100008;
    public static int brush_color             = 0x7f100009;
    public static int brush_size              = 0x7f10000a;
    public static int cancel                  = 0x7f100012;
    public static int check_color             = 0x7f100013;
    public static int circle                  = 0x7f100014;
    public static int clear_screen            = 0x7f100015;
    public static int close                   = 0x7f100016;
    public static int current                 = 0x7f10002c;
    public static int custom_color            = 0x7f10002d;
    public static int customize_brush         = 0x7f10002e;
    public static int disable_eraser          = 0x7f100031;
    public static int draw_slogan             = 0x7f100033;
    public static int draw_title              = 0x7f100034;
    public static int enable_eraser           = 0x7f100036;
    public static int failed_to_save          = 0x7f10006b;
    public static int free                    = 0x7f10006f;
    public static int geometric_shapes        = 0x7f100070;
    public static int green                   = 0x7f100071;
    public static int hexadecimal             = 0x7f100072;
    public static int image_scale_animation   = 0x7f100073;
    public static int import_image            = 0x7f100074;
    public static int invalid_drawing         = 0x7f100077;
    public static int line                    = 0x7f100078;
    public static int menu                    = 0x7f1000bb;
    public static int more_colors             = 0x7f1000bc;
    public static int open_drawing            = 0x7f1000cd;
    public static int original               = 0x7f1000ce;
    public static int pentagon               = 0x7f1000cf;
    public static int permission_required     = 0x7f1000d0;
    public static int personalize_color       = 0x7f1000d1;
    public static int rectangle              = 0x7f1000d4;
    public static int red                    = 0x7f1000d5;
    public static int redo                   = 0x7f1000d6;
    public static int save_gallery            = 0x7f1000de;
    public static int saved_to_gallery        = 0x7f1000df;
    public static int screen_color            = 0x7f1000e0;
    public static int select_brush_color      = 0x7f1000e1;
    public static int select_screen_color     = 0x7f1000e2;
    public static int size                    = 0x7f1000e4;
    public static int triangle                = 0x7f1000ef;
    public static int undo                    = 0x7f1000f0;

    private string() {}
  }

  /**
   * Style resource identifiers.
   */
  public static final class style {
    public static int Theme_JWODesenhar  = 0x7f11002b;
    public static int Theme_JWODesenhar_ = 0x7f11002c;

    private style() {}
  }

  /**
   * XML resource identifiers.
   */
  public static final class xml {
    public static int backup_rules           = 0x7f130000;
    public static int data_extraction_rules  = 0x7f130001;

    private xml() {}
  }
}
