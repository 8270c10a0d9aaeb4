/*
 * Immutable float point tied to a MyAnimView owner; AnimPointEvaluator creates interpolated
 * instances of it.
 */
package cn.solridor.widget;

public class AnimPoint {
    private float x;
    private float y;
    
    final MyAnimView owner;

    public AnimPoint(MyAnimView owner, float x, float y) {
    	this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
