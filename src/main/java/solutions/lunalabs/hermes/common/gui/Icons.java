/*
 * Holds shared icon images as static fields, loaded from classpath resource paths the first time
 * the class is used. Passing true loads each image in the background, so an icon may still be
 * loading when a view first shows it. Every view that uses the same field shares one Image
 * instance.
 */
package solutions.lunalabs.hermes.common.gui;

import javafx.scene.image.Image;

public class Icons {
    public static Image trashBin = new Image("/icons/2x/outline_delete_black_48dp.png", true);
    public static Image download = new Image("/icons/2x/outline_download_black_48.png", true);
    public static Image gotoFirstPage = new Image("/icons/2x/round_first_page_black_48dp.png", true);
    public static Image gotoPreviousPage = new Image("/icons/2x/round_navigate_before_black_48dp.png", true);
    public static Image gotoNextPage = new Image("/icons/2x/round_navigate_next_black_48dp.png", true);
    public static Image gotoLastPage = new Image("/icons/2x/round_last_page_black_48dp.png", true);
    public static Image history = new Image("/icons/2x/outline_history_black_48dp.png", true);
    public static Image move = new Image("/icons/2x/outline_process_black_96dp.png", true);
    public static Image LOGO_TRANSPARENT = new Image("/icons/icon_transparent.png", true);
    public static Image BOBI = new Image("/icons/bobi3.png", true);
}
