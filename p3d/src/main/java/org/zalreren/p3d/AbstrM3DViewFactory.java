package org.zalreren.p3d;

import java.util.TreeMap;
import org.zalreren.devqsim.SimFunction;
import org.zalreren.obnaming.NamedObjectFactory;
import org.zalreren.obnaming.misc.ColorParm;

/**
 * Base class of the factories of 3D model views. The parameters that Model3DViewParmManager
 * declares are held in the public fields below; the "ls" fields are the light source's.
 */
public abstract class AbstrM3DViewFactory<Obj extends Model3DView>
    extends NamedObjectFactory
{
    /**
     * The settings of one timeline entry. A field the entry never set stays null.
     */
    public static class Timeline {
	public Double phi;
	public Double theta;
	public Double psi;
	public Double phiRate;
	public Double thetaRate;
	public Double psiRate;
	public SimFunction phiFunction;
	public SimFunction thetaFunction;
	public SimFunction psiFunction;
	public Double lsPhi;
	public Double lsTheta;
	public Double lsPhiRate;
	public Double lsThetaRate;
	public SimFunction lsPhiFunction;
	public SimFunction lsThetaFunction;
	public Double xfract;
	public Double yfract;
	public Double xfractRate;
	public Double yfractRate;
	public SimFunction xfractFunction;
	public SimFunction yfractFunction;
	public Double mag;
	public Double logmagRate;
	public SimFunction magFunction;
	public Double colorFactor;
	public Boolean changeScale;
	public boolean forceScaleChange;
    }

    public double time0;
    public TreeMap<Integer,Timeline> timelineMap = new TreeMap<>();
    public double colorFactor;
    public double border;
    public ColorParm backsideColor = new ColorParm();
    public ColorParm edgeColor = new ColorParm();
    public ColorParm segmentColor = new ColorParm();
    public ColorParm backsideSegmentColor = new ColorParm();
    public boolean changeScale;
    public double phi;
    public double theta;
    public double psi;
    public double phiRate;
    public double thetaRate;
    public double psiRate;
    public SimFunction phiFunction;
    public SimFunction thetaFunction;
    public SimFunction psiFunction;
    public double lsPhi;
    public double lsTheta;
    public double lsPhiRate;
    public double lsThetaRate;
    public SimFunction lsPhiFunction;
    public SimFunction lsThetaFunction;
    public double xfract;
    public double yfract;
    public double xfractRate;
    public double yfractRate;
    public SimFunction xfractFunction;
    public SimFunction yfractFunction;
    public double mag = 1.0;
    public double logmagRate;
    public SimFunction magFunction;

    /**
     * The fields above are set first, as the parameter manager caches them when it is built.
     */
    protected AbstrM3DViewFactory() {
	new Model3DViewParmManager<Obj>(this);
    }
}
