// Stand-in for ilog.views.faces.IlvFacesConstants of the outside JSF components: the names their
// tags and components share.
package ilog.views.faces;

/**
 * Declares no names here, unlike the library's interface, which defines the shared ones.
 */
public interface IlvFacesConstants {
}
