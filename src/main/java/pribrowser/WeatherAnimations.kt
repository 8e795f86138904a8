/*
 * Loads the raw animation for one kind of weather into a view and plays it in a loop without end.
 * Each play call replaces whatever animation the view had before.
 */
package pribrowser

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** Plays the weather's Lottie animation (res/raw/weather_*.json) in a loop. */
object WeatherAnimations {
    private fun play(view: LottieAnimationView, rawRes: Int) {
        view.setAnimation(rawRes)
        // INFINITE makes the animation repeat until something stops it.
        view.repeatCount = LottieDrawable.INFINITE
        view.playAnimation()
    }

    fun playSunny(view: LottieAnimationView) = play(view, R.raw.weather_sunny)
    fun playRain(view: LottieAnimationView) = play(view, R.raw.weather_rain)
    fun playCloudy(view: LottieAnimationView) = play(view, R.raw.weather_cloudy)
    fun playSnow(view: LottieAnimationView) = play(view, R.raw.weather_snow)
    fun playThunder(view: LottieAnimationView) = play(view, R.raw.weather_thunder)
    fun playFog(view: LottieAnimationView) = play(view, R.raw.weather_fog)
    fun playWind(view: LottieAnimationView) = play(view, R.raw.weather_wind)
}
