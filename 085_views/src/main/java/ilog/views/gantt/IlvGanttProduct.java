package ilog.views.gantt;

import ilog.jlm.Jlm;

/**
 * This class gives information about the product version. 
 */
public class IlvGanttProduct {

    static {
	// Registers this product with Jlm. The minimum version adds 0.09999 per minor step; with 8 and
	// 6 that is 8 + 0.59994 = 8.59994F, just under 8.6.
	Jlm.registerBundle(new Jlm.Bundle("JViews-Gantt",
					  new Jlm.ProductAtMinimumVersion[] {
					      new Jlm.ProductAtMinimumVersion("JViews-Gantt",
									      IlvGanttProduct.getVersion() + 0.09999F * IlvGanttProduct.getMinorVersion()),
					      new Jlm.ProductAtMinimumVersion("JViews-Enterprise",
									      IlvGanttProduct.getVersion() + 0.09999F * IlvGanttProduct.getMinorVersion()),
                          new Jlm.ProductAtMinimumVersion("FabPowerOps/Analyzer",
                                          1.4F)
					  }) {
		// The bundle version accessors repeat the static getters below, so the two stay in step.
		public int getBundleVersion() {
		    return IlvGanttProduct.getVersion();
		}
			
		public int getBundleMinorVersion() {
		    return IlvGanttProduct.getMinorVersion();
		}
			
		public int getBundleSubMinorVersion() {
		    return IlvGanttProduct.getSubMinorVersion();
		}
			
		public int getBundlePatchLevel() {
		    return IlvGanttProduct.getPatchLevel();
		}
			
		public int getBundleReleaseDate() {
		    return IlvGanttProduct.getReleaseDate();
		}
	
		public boolean isJLMManaged() {
		    return false;
		}

		public boolean isFullInstaller() {
            return true;
		}
	    });
    }

    /**
     * Private constructor prevents instantiation of the class.
     */
    private IlvGanttProduct() {
    }

    /**
     * Returns the product's major version. 
     * example: JViews 8.0 version number is 8
     */
    public static final int getVersion() {
	return 8;
    }

    /**
     * Returns the product's minor version.
     * example: JViews 8.1.2 version number is 1
     */
    public static final int getMinorVersion() {
	return 6;
    }

    /**
     * Returns the product's sub-minor version.
     * example: JViews 8.1.2 version number is 2
     */
    public static final int getSubMinorVersion() {
	return 0;
    }

    /**
     * Returns the product's patch level.
     */
    public static final int getPatchLevel() {
	return 12;
    }

    /** 
     * Returns the product's build number.
     */
    public static final long getBuildNumber() {
	return 2240L;
    }

    /**
     * Returns the product's release date.
     */
    public static final int getReleaseDate() {
	return 20100122;
    }
}
