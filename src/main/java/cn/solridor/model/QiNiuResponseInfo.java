/*
 * Declares an empty serializable type with no fields or methods.
 */
package cn.solridor.model;

import java.io.Serializable;

public class QiNiuResponseInfo implements Serializable {
}
