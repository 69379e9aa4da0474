/*
 * Builds one factory of each kind and sets a few keyed and unkeyed parameters by name. It then
 * prints the fields they filled, a label and a tip, and a refused value's message. Finally it
 * prints the layer's maps after a full clear.
 */
import org.zalreren.anim2d.AbstrAnimLayer2DFactory;
import org.zalreren.anim2d.AnimationLayer2D;
import org.zalreren.anim2d.AnimationLayer2DFactory;
import org.zalreren.p3d.Model3DViewFactory;

/**
 * Sets, prints and clears a few parameters of a 2D animation-layer factory and of a 3D
 * model-view factory.
 */
public class Example {
    public static void main(String[] args) {
	AnimationLayer2DFactory layer = new AnimationLayer2DFactory();
	layer.set("object.type", 1, AnimationLayer2D.Type.TEXT);
	layer.set("object.x", 1, 10.0);
	layer.set("object.y", 1, 20.0);
	layer.set("object.text", 1, "hello");
	layer.set("object.type", 2, AnimationLayer2D.Type.RECTANGLE);
	layer.set("object.x", 2, 30.0);
	layer.set("object.y", 2, 40.0);
	// The keyed color goes to drawColorMap under key 2, not into the Spec, which is why it is read
	// from that map below.
	layer.set("object.drawColor.red", 2, 200);
	layer.set("stroke.width", 2.5);
	// TreeMap iterates keys in ascending order, so object 1 prints first. Object 2 prints text
	// null because it never set any.
	for (int key: layer.specMap.keySet()) {
	    AbstrAnimLayer2DFactory.Spec spec = layer.specMap.get(key);
	    System.out.println("object " + key + ": " + spec.type + " at ("
			       + spec.x + ", " + spec.y + ") text "
			       + spec.text);
	}
	System.out.println("object 2 draw color red: "
			   + layer.drawColorMap.get(2).red);
	System.out.println("stroke width: " + layer.strokeParm.width);

	Model3DViewFactory view = new Model3DViewFactory();
	view.set("phi", 0.5);
	view.set("magnification", 2.0);
	view.set("timeline.theta", 1, 0.25);
	System.out.println("view phi: " + view.phi + ", magnification: "
			   + view.mag + ", timeline 1 theta: "
			   + view.timelineMap.get(1).theta);

	System.out.println("stroke.width: " + layer.getLabel("stroke.width")
			   + " - " + layer.getTip("stroke.width"));
	System.out.println("magnification: " + view.getLabel("magnification")
			   + " - " + view.getTip("magnification"));

	try {
	    // 300 is past the red bound, so set throws before anything is stored, and the message
	    // comes from the ErrorMsg bundle.
	    layer.set("drawColor.red", 300);
	} catch (IllegalArgumentException e) {
	    System.out.println("refused: " + e.getMessage());
	}

	// After clear, each map is empty and prints as {}.
	layer.clear();
	System.out.println("after clear: specMap " + layer.specMap
			   + ", drawColorMap " + layer.drawColorMap
			   + ", fillColorMap " + layer.fillColorMap
			   + ", fontParmsMap " + layer.fontParmsMap
			   + ", strokeMap " + layer.strokeMap);
    }
}
