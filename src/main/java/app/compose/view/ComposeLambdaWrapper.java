/*
 * Composable body chosen by kind. Kind 0 reads four text values from a ComposeViewModel and shows
 * them through TextComponents.showTextComponents, with three TextLayoutState callbacks and the
 * stored callback. Any other kind builds a kind-0 instance of itself with the same view model and
 * callback and renders it inside AppColors.ProvideAppColors.
 */
package app.compose.view;

import androidx.compose.runtime.h_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s;

import app.compose.ui.TextComponents;
import app.theme2.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l3.i_2;

public final class ComposeLambdaWrapper implements Function2 {
	public final int kind;
    public final ComposeViewModel viewModel;
    public final dn.a_2 callback;

    public ComposeLambdaWrapper(ComposeViewModel viewModelIn, dn.a_2 listener, int kind) {
        super();
		this.kind = kind;
        viewModel = viewModelIn;
        callback = listener;
    }

    @Override
    public final Object invoke(Object object, Object object2) {

		switch (kind) {

			case 0: {
				s composer = (s) object;
				int i1 = (Integer) object2;

				// composer.P gets bit 0 of the flags and whether bits 0 and 1 differ from 2; for
				// flags 2 that second argument is false. When P returns false the body is skipped
				// and composer.S() runs instead.
				if (composer.P((int) i1 & 0x1, (boolean) ((i1 & 0x3) != 0x2))) {
					ComposeViewModel viewModel = this.viewModel;
					String s1 = (String) viewModel.firstText.getValue();
					String s2 = (String) viewModel.secondText.getValue();
					String s3 = (String) viewModel.thirdText.getValue();
					String s4 = (String) viewModel.fourthText.getValue();
					boolean b = composer.h(viewModel);
					Object o = composer.M();
					h_2 empty = n_2.a;

					// A new TextLayoutState is made only when composer.h(viewModel) is true or
					// composer.M() returned n_2.a, and only then is it handed to composer.j0;
					// otherwise the object from M() is reused.
					if (b || o == empty) {
						// The three callbacks use TextLayoutState kinds 1, 2 and 3, in that order.
						o = (Object) new TextLayoutState(viewModel, 1);
						composer.j0(o);
					}

					dn.a_2 firstThunk = (dn.a_2) o;
					boolean b2 = composer.h(viewModel);
					Object o2 = composer.M();

					if (b2 || o2 == empty) {
						o2 = (Object) new TextLayoutState(viewModel, 2);
						composer.j0(o2);
					}

					dn.a_2 secondThunk = (dn.a_2) o2;
					boolean b3 = composer.h(viewModel);
					Object o3 = composer.M();

					if (b3 || o3 == empty) {
						o3 = (Object) new TextLayoutState(viewModel, 3);
						composer.j0(o3);
					}

					dn.a_2 thirdThunk = (dn.a_2) o3;
					// Argument order matters: the stored callback goes between the second and
					// third TextLayoutState callbacks.
					TextComponents.showTextComponents(
							s1,
							s2,
							s3,
							s4,
							firstThunk,
							secondThunk,
							callback,
							thirdThunk,
							composer,
							0,
							0
					);
				} else {
					composer.S();
				}
				return (Object) Unit.INSTANCE;
			}

			default: {
				s composer = (s) object;
				int i1 = (Integer) object2;

				if (composer.P((int) i1 & 0x1, (boolean) ((i1 & 0x3) != 0x2))) {
					// The nested wrapper is kind 0 with the same viewModel and callback, passed
					// through i_2.c with a fixed int.
					AppColors.ProvideAppColors(
							false,
							i_2.c(
									-1706288068,
									new ComposeLambdaWrapper(viewModel, callback, 0),
									composer
							),
							composer,
							48
					);
				} else  composer.S();
				return (Object) Unit.INSTANCE;
			}
		}
    }
}
