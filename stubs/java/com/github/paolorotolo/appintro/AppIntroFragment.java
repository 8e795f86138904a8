// Stand-in for AppIntro's AppIntroFragment (com.github.paolorotolo:appintro): the library is served
// only as support-library builds, which cannot join this AndroidX app, and 4.x's class is final.
// The app's slide (RocketAppIntroFragment) builds its own view, so the base is a plain Fragment.
package com.github.paolorotolo.appintro;

import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {
}
