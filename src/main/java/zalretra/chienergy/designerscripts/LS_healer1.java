/*
 * Positions the layout's views from its bottom edge after scaling them. Two thumbnail images sit a
 * scale-multiple above the bottom, each label ends just above its image's top, and the stop button
 * rests on the bottom edge. On screens whose reported size exceeds 6.4, the whole scale-and-place
 * pass runs a second time.
 */
package zalretra.chienergy.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_healer1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);
		BA.NumberToString(width * 1.0);
BA.NumberToString(height * 1.0);
LayoutBuilder.scaleAll(views);
// Each top is derived from the view's scaled height, so it must come after scaleAll. With height
// 800, scale 2 and a 100-tall image, top = 800 - 8 - 100 = 692.
views.get("imagethumbl").vw.setTop((int)((height * 1.0) - (scale * 4.0) - (views.get("imagethumbl").vw.getHeight())));
// The label reads its image's new top, so each image must be placed before its label. A 30-tall
// label gets 692 + 2 - 30 = 664.
views.get("llblleft").vw.setTop((int)((views.get("imagethumbl").vw.getTop()) + (scale * 1.0) - (views.get("llblleft").vw.getHeight())));
views.get("imagethumbr").vw.setTop((int)((height * 1.0) - (scale * 4.0) - (views.get("imagethumbr").vw.getHeight())));
views.get("llblright").vw.setTop((int)((views.get("imagethumbr").vw.getTop()) + (scale * 1.0) - (views.get("llblright").vw.getHeight())));
views.get("btnstop").vw.setTop((int)((height * 1.0) - (views.get("btnstop").vw.getHeight())));
if (LayoutBuilder.getScreenSize() > 6.4) {
    		// The views are scaled again here, so every position has to be recomputed from the new
    		// heights.
    		LayoutBuilder.scaleAll(views);
    views.get("imagethumbl").vw.setTop((int)((height * 1.0) - (scale * 4.0) - (views.get("imagethumbl").vw.getHeight())));
views.get("llblleft").vw.setTop((int)((views.get("imagethumbl").vw.getTop()) + (scale * 1.0) - (views.get("llblleft").vw.getHeight())));
views.get("imagethumbr").vw.setTop((int)((height * 1.0) - (scale * 4.0) - (views.get("imagethumbr").vw.getHeight())));
views.get("llblright").vw.setTop((int)((views.get("imagethumbr").vw.getTop()) + (scale * 1.0) - (views.get("llblright").vw.getHeight())));
views.get("btnstop").vw.setTop((int)((height * 1.0) - (views.get("btnstop").vw.getHeight())));
}
}
}
