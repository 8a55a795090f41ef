/*
 * Holds direct references to a card, a linear layout and a ratio image view from one inflated
 * layout. The card is returned as the root, and the constructor only stores its arguments without
 * any view lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class CardLinearImageBinding implements ViewBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RatioImageView image;

  public CardLinearImageBinding(@NonNull CardView card,
      @NonNull LinearLayout linearLayout, @NonNull RatioImageView image) {
    this.card = card;
    this.linearLayout = linearLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return card;
  }
}
