/*
 * Hosts a banner-sized native ad inside a FrameLayout and reloads it on a timer. loadAd builds a
 * new MNGDisplayableNativeAd on the UI thread, copies the stored targeting onto it and loads it.
 * Once it loads, a minimal sashimi ad is built from it, and the sashimi view is added only when it
 * reports being displayed. Both a display and a failed load restart a one-shot Timer whose task
 * calls loadAd again, so refresh continues only while m_allowedToLoad and m_refreshAutomatically
 * are true. Callers learn each outcome through MNGHimonoAdListener.
 */
package com.soltebex.sdk.nativead;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;

import com.soltebex.sdk.listener.MNGHimonoAdListener;
import com.soltebex.sdk.listener.MNGNativeAdListener;
import com.soltebex.sdk.listener.MNGSashimiAdListener;
import com.soltebex.sdk.util.DensityUtils;
import com.soltebex.sdk.util.Gender;
import com.soltebex.sdk.util.MNGAdSize;
import com.soltebex.sdk.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;

public class MNGHimonoAd extends FrameLayout {
	private Context m_context;
	private MNGAdSize m_adSize;
	private MNGDisplayableNativeAd m_nativeAd;
	/**
	 * Native ad that was current when loadAd last ran. It stays alive while its replacement loads
	 * and is destroyed in onAdLoaded or by the following loadAd.
	 */
	private MNGDisplayableNativeAd m_prevNativeAd;
	private MNGSashimiAd m_sashimiAd;
	private MNGHimonoAdListener m_himonoListener;
	private int m_backgroundColor = 0xffffffff;
	private int m_titleColor = 0xff474747;
	private int m_categoryColor = 0xffacacac;
	private int m_taglineColor = 0xff474747;
	private boolean m_isLoaded;
	/**
	 * Stays false until the first loadAd call, so startTimer does nothing before a publisher id
	 * exists, even when called from setRefreshInterval or onAttachedToWindow.
	 */
	private boolean m_allowedToLoad;
	private boolean m_refreshAutomatically = true;
	/**
	 * Seconds between a display or failed load and the next reload; setRefreshInterval keeps it at
	 * 30 or more.
	 */
	private int m_refreshInterval = 45;
	private String m_publisherId;
	private Timer m_timer;
    private Gender mGender;
    private Location mLocation;
    private String mAge;
    private String mKeyWord;

	private static final String TAG = MNGHimonoAd.class.getSimpleName();

	public MNGHimonoAd(Context context, MNGAdSize adSize) {
		super(context);
		m_context = context;
		m_adSize = adSize;
		m_nativeAd = null;
		m_prevNativeAd = null;
		m_himonoListener = null;

		int width = (int) DensityUtils.dipToPixels(adSize.getWidth(), m_context);
		int height = (int) DensityUtils.dipToPixels(adSize.getHeight(), m_context);

		// Size is given in dip and converted to pixels. A width of -1 is kept as -1 instead, which
		// FrameLayout reads as MATCH_PARENT, so the banner spans its parent.
		if (m_adSize.getWidth() == -1) {
			width = - 1;
		}

		LayoutParams params = new FrameLayout.LayoutParams(width, height);
		setLayoutParams(params);
	}

	public MNGHimonoAdListener getHimonoListener() {
		return m_himonoListener;
	}

	public void setHimonoListener(MNGHimonoAdListener listener) {
		m_himonoListener = listener;
	}

	public int getBackgroundColor() {
		return m_backgroundColor;
	}

	public boolean isLoaded() {
		return m_isLoaded;
	}

	public boolean getRefreshAutomatically() {
		return m_refreshAutomatically;
	}

	public void setRefreshAutomatically(boolean refreshAutomatically) {
		// Only a real change starts or stops the timer, so setting the current value again leaves
		// a pending refresh untouched.
		if (m_refreshAutomatically != refreshAutomatically) {
			m_refreshAutomatically = refreshAutomatically;
			if (m_refreshAutomatically) {
				startTimer();
			} else {
				stopTimer();
			}
		}
	}

	public int getRefreshInterval() {
		return m_refreshInterval;
	}

	public void setRefreshInterval(int seconds) {
		// Values under 30 are raised to 30, so 10 becomes 30. A changed value restarts the
		// countdown from now with the new length.
		if (seconds < 30) {
			seconds = 30;
		}
		if (m_refreshInterval != seconds) {
			m_refreshInterval = seconds;
			startTimer();
		}
	}

	public void loadAd(String publisherId) {
		m_publisherId = publisherId;
		m_allowedToLoad = true;
		// The ad held from two loads ago is dropped here, so at most the current ad and one
		// previous native ad are alive while a new one is requested.
		if (m_prevNativeAd != null) {
			m_prevNativeAd.destroy();
			m_prevNativeAd = null;
		}
		m_prevNativeAd = m_nativeAd;
		((Activity)m_context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_nativeAd = new MNGDisplayableNativeAd(m_context, m_publisherId);
				m_nativeAd.setNativeAdType(2);
				m_nativeAd.setNativeAdListener(new MNGNativeAdListener() {
					@Override
					public void onAdLoaded(MNGNativeAd nativeAd) {
						Logger2.debug(TAG, "Himono ad loaded");
						// The old sashimi view is removed and destroyed before the new one is
						// built; the new view is added later, in onSashimiAdDisplayed.
						if (m_sashimiAd != null) {
							removeView(m_sashimiAd.getView());
							m_sashimiAd.destroy();
							m_sashimiAd = null;
						}
						if (m_prevNativeAd != null) {
							m_prevNativeAd.destroy();
							m_prevNativeAd = null;
						}
						// The native ad reports onAdLoaded only after both the icon and the
						// screenshot have been downloaded, so the sashimi view can load those
						// files here.
						m_sashimiAd = m_nativeAd.getMinimalSashimiAd(m_adSize);
						m_sashimiAd.setSashimiAdListener(new MNGSashimiAdListener() {
							@Override
							public void onSashimiAdSeen(MNGSashimiAd sashimiAd) {
								Logger2.debug(TAG, "ad seen");
								if (m_nativeAd != null) {
									m_nativeAd.doImpressionAction();
								}
							}

							@Override
							public void onSashimiAdDisplayed(MNGSashimiAd sashimiAd) {
								// m_isLoaded is set to true only here and never reset, so isLoaded
								// stays true through later failed refreshes.
								m_isLoaded = true;
								if (m_himonoListener != null) {
									m_himonoListener.himonoBannerViewDidLoadAd(MNGHimonoAd.this);
								}
								// Same pixel conversion and -1 width rule as the constructor, so
								// the child matches the container's own layout size.
								int width = (int) DensityUtils.dipToPixels(m_adSize.getWidth(), m_context);
								int height = (int) DensityUtils.dipToPixels(m_adSize.getHeight(), m_context);

								if (m_adSize.getWidth() == -1) {
									width = - 1;
								}

								LayoutParams params = new FrameLayout.LayoutParams(width, height);
								addView(m_sashimiAd.getView(), params);
								// The next refresh is counted from the moment the ad appears, not
								// from when the request started.
								startTimer();
							}

							@Override
							public void onSashimiAdClicked(MNGSashimiAd sashimiAd) {
								Logger2.debug(TAG, "ad clicked");
								if (m_himonoListener != null) {
									m_himonoListener.himonoBannerViewDidRecordClick(MNGHimonoAd.this);
								}
							}
						});
					}

					@Override
					public void onAdClicked(MNGNativeAd nativeAd) {
					}

					@Override
					public void onError(MNGNativeAd nativeAd, Exception e) {
						Logger2.debug(TAG, "Himono ad error: " + e);
						if (m_himonoListener != null) {
							m_himonoListener.himonoBannerViewDidFailToLoadAd(MNGHimonoAd.this, e);
						}
						// A failed load still schedules a retry after the refresh interval, so a
						// fetch error does not stop auto refresh.
						startTimer();
					}
				});
                // Targeting is read each time a load runs, so setters called between refreshes
                // apply to the next ad; null values are left unset on the native ad.
                if (mKeyWord != null) {
                    m_nativeAd.setKeyWord(mKeyWord);
                }
                if (mGender != null) {
                    m_nativeAd.setGender(mGender);
                }
                if (mLocation != null) {
                    m_nativeAd.setLocation(mLocation);
                }
                if (mAge != null) {
                    m_nativeAd.setAge(mAge);
                }
				m_nativeAd.loadAd();
			}
		});
	}

	public MNGDisplayableNativeAd getNativeAd() {
		return m_nativeAd;
	}

	/**
	 * Stops the timer first so a pending task cannot start a new load during teardown. Because
	 * m_sashimiAd is cleared here, a later onAttachedToWindow does not restart the timer.
	 */
	public void destroy() {
		stopTimer();
		if (m_sashimiAd != null) {
			if (m_sashimiAd.getView() != null) {
				removeView(m_sashimiAd.getView());
			}
			m_sashimiAd.destroy();
			m_sashimiAd = null;
		}
		if (m_nativeAd != null) {
			m_nativeAd.destroy();
		}
	}
	
	/**
	 * Cancels any pending timer before scheduling, so at most one refresh is waiting at a time.
	 */
	void startTimer() {
		if (m_allowedToLoad && m_refreshAutomatically) {
			stopTimer();
			m_timer = new Timer();
			// The single run fires after the interval, for example 45 s gives 45000 ms. The next
			// timer is started again once the new ad is displayed or its load fails.
			m_timer.schedule(new RefreshAdTimerTask(), m_refreshInterval * 1000);
		}
	}
	
	void stopTimer() {
		if (m_timer != null) {
			// A cancelled Timer cannot be rescheduled, which is why startTimer always creates a
			// new one.
			m_timer.cancel();
			m_timer = null;
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		Logger2.debug(TAG, "onAttachedToWindow");
		super.onAttachedToWindow();
		// Refresh resumes on reattachment only once an ad has been built. onDetachedFromWindow
		// stops the timer, so a view that is off screen does not keep reloading.
		if (m_sashimiAd != null && m_refreshAutomatically) {
			startTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		Logger2.debug(TAG, "onDetachedFromWindow");
		stopTimer();
		super.onDetachedFromWindow();
	}

    /**
     * Get keyword targeting.
     *
     * @return the keyword to target
     */
    public String getKeyWord() {
        return mKeyWord;
    }

    /**
     * Set keyword targeting.
     *
     * @param keyword the keyword to target
     */
    public void setKeyWord(String keyword) {
        mKeyWord = keyword;
    }

    /**
     * Set the gender target.
     *
     * @param gender The gender to target.
     */
    public void setGender(Gender gender) {
        mGender = gender;
    }

    /**
     * Set the location target.
     *
     * @param location The location to target.
     */
    public void setLocation(Location location) {
        mLocation = location;
    }

    /**
     * Set the age target.
     *
     * @param age the age to target.
     */
    public void setAge(String age) {
        mAge = age;
    }

    /**
     * Get the current age target.
     *
     * @return return the age to target.
     */
    public String getAge() {
        return mAge;
    }

    /**
     * Get the current gender target.
     *
     * @return return the gender to target.
     */
    public Gender getGender() {
        return mGender;
    }

    /**
     * Get the current location target.
     *
     * @return Return the location to target.
     */
    public Location getLocation() {
        return mLocation;
    }

	/**
	 * Runs on the Timer's thread; loadAd reuses the last publisher id and moves the real work to
	 * the UI thread.
	 */
	class RefreshAdTimerTask extends TimerTask {
		@Override
		public void run() {
			loadAd(m_publisherId);
		}
	}
}
