/*
 * dn.a_2 action whose b() calls showAllMarkers on the stored ClusterMapController and returns
 * z_2.a.
 */
package app.map.cluster;

import om.z_2;

public final class ViewHideAction implements dn.a_2 {
    public final int kind;
    public final ClusterMapController view;

    public ViewHideAction(final ClusterMapController view, final int kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object b() {
        // Both branches are identical, so kind does not change what b() does.
        switch (this.kind) {
            default: {
                this.view.showAllMarkers();
                return z_2.a;
            }
            case 0: {
                this.view.showAllMarkers();
                return z_2.a;
            }
        }
    }
}
