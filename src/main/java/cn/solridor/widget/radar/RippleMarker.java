/*
 * Marker interface with no methods.
 */
package cn.solridor.widget.radar;

public interface RippleMarker {
}
