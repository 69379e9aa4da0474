package org.zalreren.anim2d;

import java.util.TreeMap;
import org.zalreren.devqsim.SimFunction;
import org.zalreren.geom.SplinePathBuilder;
import org.zalreren.graphs.RefPointName;
import org.zalreren.obnaming.NamedObjectFactory;
import org.zalreren.obnaming.misc.BasicStrokeParm;
import org.zalreren.obnaming.misc.ColorParm;
import org.zalreren.obnaming.misc.GraphFontParm;

/**
 * Base class of the factories of 2D animation layers. The parameters that
 * AnimationLayer2DParmManager declares are held in the public fields below: keyed ones in the
 * maps, one entry per key, and unkeyed ones in the single objects.
 */
public abstract class AbstrAnimLayer2DFactory<Obj extends AnimationLayer2D>
    extends NamedObjectFactory
{
    /**
     * The settings of one keyed object of a layer.
     */
    public static class Spec {
	public AnimationLayer2D.Type type;
	public double x;
	public double y;
	public double height;
	public double width;
	public double extent;
	public double start;
	public double xend;
	public double yend;
	public double xcontrol;
	public double ycontrol;
	public double xcontrol1;
	public double ycontrol1;
	public double xcontrol2;
	public double ycontrol2;
	public double arcwidth;
	public double archeight;
	public String text;
	public String imageURL;
	public double imageAngle;
	public double imageScaleX = 1.0;
	public double imageScaleY = 1.0;
	public boolean imageFlipX;
	public boolean imageFlipY;
	public boolean imageInGCS;
	public RefPointName refPointName;
	public SplinePathBuilder.WindingRule windingRule;
	public boolean draw;
	public boolean fill;
	public SimFunction xf;
	public SimFunction yf;
	public double t1;
	public double t2;
	public int n;
	public AnimationShape2D shape;
    }

    public TreeMap<Integer,Spec> specMap = new TreeMap<>();
    public TreeMap<Integer,ColorParm> drawColorMap = new TreeMap<>();
    public TreeMap<Integer,ColorParm> fillColorMap = new TreeMap<>();
    public TreeMap<Integer,GraphFontParm> fontParmsMap = new TreeMap<>();
    public TreeMap<Integer,BasicStrokeParm> strokeMap = new TreeMap<>();

    public ColorParm drawColorParm = new ColorParm();
    public ColorParm fillColorParm = new ColorParm();
    public BasicStrokeParm strokeParm = new BasicStrokeParm();
    public GraphFontParm fontParms = new GraphFontParm();

    /**
     * The fields above are set first, as the parameter manager reads them when it is built.
     */
    protected AbstrAnimLayer2DFactory() {
	new AnimationLayer2DParmManager<Obj>(this);
    }
}
