// Stand-in for ilog.views.gantt.IlvCacheManager of the outside Gantt library: the reservation
// cache settings of a Gantt configuration. The stand-in keeps no cache: models answer directly.
package ilog.views.gantt;

public class IlvCacheManager {
    private IlvGanttConfiguration configuration;
    private IlvGanttModel model;
    private boolean reservationCaching;
    private float loadThreshold = 0.75f, loadFactor = 0.5f;

    public void setGanttConfiguration(IlvGanttConfiguration cfg) { configuration = cfg; }
    public void setGanttModel(IlvGanttModel m) { model = m; }
    public boolean isReservationCachingEnabled() { return reservationCaching; }
    public void setReservationCachingEnabled(boolean b) { reservationCaching = b; }
    public float getReservationCacheLoadThreshold() { return loadThreshold; }
    public void setReservationCacheLoadThreshold(float f) { loadThreshold = f; }
    public float getReservationCacheLoadFactor() { return loadFactor; }
    public void setReservationCacheLoadFactor(float f) { loadFactor = f; }
    public void cacheAllReservations() { }
}
