/*
 * Binds a list of statement rows, each a map of string fields, to list items that show a caption,
 * male and female wordings, a favorite toggle and a banner ad, and plays bundled raw sound
 * resources for them. All instances share static state: one MediaPlayer, the row list, and the
 * current row index kept in RecyclerViewFragment.lastStPos. next, Previous and startListMedia move
 * that index by one, refresh and scroll the list, and play the row's male sound and then its
 * female sound. startListMedia keeps re-scheduling itself two seconds after each row until the
 * last row is reached. Tapping a row in getView makes it current, counts the tap toward an
 * interstitial or in-house ad, and plays its sounds.
 */
package com.peltatix.learnarabic.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.peltatix.learnarabic.Activities.EvaluationActivity;
import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Activities.StatementActivity;
import com.peltatix.learnarabic.Fragments.RecyclerViewFragment;
import com.peltatix.learnarabic.Networking.AsyncSendClick;
import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AdsPref;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.MsgBox;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Requires a Context that is an Activity, because the navigation, tap and screen-flag code all
 * cast it to Activity.
 */
public class StatementAdapter extends BaseAdapter {
	/**
	 * One player is shared by every instance and every row. Each new sound releases the old one
	 * and reassigns this field, so completion callbacks reach the live player through
	 * StatementAdapter.mp.
	 */
	static MediaPlayer mp = new MediaPlayer();
	public static PowerManager.WakeLock mWakeLock;
	Context context;
	/**
	 * Handler and Runnable for the most recently scheduled step of startListMedia. They are
	 * replaced each time a step is posted.
	 */
	public static Handler brace;
	public static Runnable runBrace;
	/**
	 * Layouts of the last highlighted row, used to undo its highlight when another row is tapped.
	 * Both stay null until a row is tapped or the current row is bound.
	 */
	public  LinearLayout lastLay2 = null;
	public  LinearLayout lastLay1 = null;
	/**
	 * Tap counter for ad pacing. It is reloaded from AppConstants on each row tap and written back
	 * after being incremented.
	 */
	public static int counter_learn = 0;
	/**
	 * Separate player for the favorite chime, so the chime never replaces the shared statement
	 * player.
	 */
	MediaPlayer mpFavorite = new MediaPlayer();
	static List<HashMap<String, String>> rowItems;

	public StatementAdapter(Context context, List<HashMap<String, String>> rowItems) {
		this.context = context;
		// The list field is static, so building a new adapter replaces the rows that every
		// instance and the navigation methods read.
		StatementAdapter.rowItems = rowItems;
	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf compares HashMaps by content, so this equals position unless an equal map
		// appears earlier, in which case the earlier index is returned.
		return rowItems.indexOf(getItem(position));
	}

	/**
	 * Holds the child views of one statement_item. A new holder is built on each getView call and
	 * stored as the view's tag.
	 */
	private class ViewHolder {
		TextView statement_title;
		TextView statement_male;
		TextView statement_female;
		Button speak_male;
		Button speak_female;
		Button favorite;
		LinearLayout lay1, lay2, laym, layf;
		AdView adView;
	}

	/**
	 * Set by the banner listener: true after a load, false after a failure or when the ad is
	 * opened.
	 */
	public boolean isLoaded = false;
	/**
	 * Makes the one-off refresh in getView for position 0 happen at most once per adapter.
	 */
	boolean refreshedAtFirstRow = false;

	/**
	 * Stops the player only if it is playing, then always releases it. Exceptions, such as
	 * isPlaying on an already released player, are swallowed, so callers can invoke this
	 * unconditionally.
	 */
	public void stopMedia() {
		try {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();
		} catch (Exception e) {

		}

	}

	/**
	 * Advances only when the current index is below the last one. With 10 rows and lastStPos 9,
	 * nothing happens. The refresh is posted to the UI thread so the highlight moves to the new
	 * row.
	 */
	public void next() {
		final HashMap<String, String> row_pos;
		try {
			if (RecyclerViewFragment.lastStPos < rowItems.size() - 1) {
				RecyclerViewFragment.lastStPos++;
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						StatementAdapter.this.notifyDataSetChanged();

					}
				});
				StatementActivity.lvState.smoothScrollToPosition(RecyclerViewFragment.lastStPos);
				stopMedia();

				row_pos = rowItems.get(RecyclerViewFragment.lastStPos);

				// An empty sound path means no sound. When a male sound exists it plays first, and
				// the female sound, if any, is chained on its completion.
				if (!row_pos.get("StMSoundPath").equals("")) {

					mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
					mp.start();

					if (!row_pos.get("StFSoundPath").equals("")) {
						mp.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								// Releases the finished male player before the shared reference is
								// pointed at the female one.
								StatementAdapter.mp.release();
								StatementAdapter.mp = MediaPlayer.create(
										StatementAdapter.this.context, StatementAdapter.this.context
										.getResources().getIdentifier(
												row_pos.get("StFSoundPath"), "raw",
												StatementAdapter.this.context.getPackageName()));
															StatementAdapter.mp.start();
				
							}
						});
					}

				} else {
					// Only the female sound is left. If its path is also empty the lookup fails,
					// MediaPlayer.create returns null, and the resulting exception is swallowed by
					// the outer catch.
					mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
					mp.start();
					

				}

			}
		} catch (Exception e) {

		}
	}

	/**
	 * Mirrors next in the backward direction. At index 0 nothing happens.
	 */
	public void Previous() {
		final HashMap<String, String> row_pos;
		try {
			if (RecyclerViewFragment.lastStPos > 0) {
				RecyclerViewFragment.lastStPos--;
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						StatementAdapter.this.notifyDataSetChanged();

					}
				});
				StatementActivity.lvState.smoothScrollToPosition(RecyclerViewFragment.lastStPos);
				stopMedia();

				row_pos = rowItems.get(RecyclerViewFragment.lastStPos);
				if (!row_pos.get("StMSoundPath").equals("")) {
					mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
					mp.start();
					if (!row_pos.get("StFSoundPath").equals("")) {
						mp.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								StatementAdapter.mp.release();
								StatementAdapter.mp = MediaPlayer.create(
										StatementAdapter.this.context, StatementAdapter.this.context
										.getResources().getIdentifier(
												row_pos.get("StFSoundPath"), "raw",
												StatementAdapter.this.context.getPackageName()));
															StatementAdapter.mp.start();
				
							}
						});
					}

				} else {
					mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
					mp.start();
					

				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Continuous playback: each call advances one row, plays the male sound and then the female
	 * sound, and waits 2000 ms after the last one before calling itself again. Rows with no sound
	 * still advance after 2 s. With 5 rows and lastStPos 3, this plays row 4, and the next call
	 * finds 4 equal to size minus 1 and ends playback.
	 */
	public void startListMedia() {
		final HashMap<String, String> row_pos;
		try {
			if (RecyclerViewFragment.lastStPos < rowItems.size() - 1) {
				RecyclerViewFragment.lastStPos++;
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						StatementAdapter.this.notifyDataSetChanged();
					}
				});
				StatementActivity.lvState.smoothScrollToPosition(RecyclerViewFragment.lastStPos);
				stopMedia();

				row_pos = rowItems.get(RecyclerViewFragment.lastStPos);
				if (!row_pos.get("StMSoundPath").equals("")) {
					mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
					mp.start();
					mp.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {

							// The male sound is done. With no female sound, the next step is
							// scheduled right away.
							if (row_pos.get("StFSoundPath").equals("")) {
								brace = new Handler();
								runBrace = new Runnable() {
									public void run() {
										startListMedia();
									}
								};
								brace.postDelayed(runBrace, 2000);
							}

							else {
								// Otherwise the player is switched to the female sound, and the
								// next step is scheduled only after that sound finishes.
								StatementAdapter.mp.release();
								StatementAdapter.mp = MediaPlayer.create(
										StatementAdapter.this.context, StatementAdapter.this.context
										.getResources().getIdentifier(
												row_pos.get("StFSoundPath"), "raw",
												StatementAdapter.this.context.getPackageName()));
								StatementAdapter.mp.start();
								StatementAdapter.mp.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										brace = new Handler();
										runBrace = new Runnable() {
											public void run() {
												startListMedia();
											}
										};
										brace.postDelayed(runBrace, 2000);

									}
								});
							}
						}
					});
				} else {
					if (!row_pos.get("StFSoundPath").equals("")) {
						mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
						mp.start();
						mp.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								brace = new Handler();
								runBrace = new Runnable() {
									public void run() {
										startListMedia();
									}
								};
								brace.postDelayed(runBrace, 2000);
							}
						});
					} else {
						// A row with neither sound still waits 2 s, so the pace through the list
						// stays even.
						brace = new Handler();
						runBrace = new Runnable() {
							public void run() {
								startListMedia();
							}
						};
						brace.postDelayed(runBrace, 2000);

					}
				}

			}

			else {
				// End of the list: restores the play icon, clears the playing flag and lets the
				// screen turn off again.
				try {
					StatementActivity.action_play.setIcon(context.getResources().getDrawable(R.drawable.ic_action_play));
					StatementActivity.playing = false;
					StatementAdapter.destroyScreenAwake(context);
				}

				catch (Exception e) {
					MsgBox.show(context, "", e.getMessage());

				}
			}
		} catch (Exception e) {
			// Any failure while playing retries at once. When the failure came after the index was
			// incremented, the retry moves on to the following row.
			startListMedia();
		}

	}

	/**
	 * Inflates a new view on every call instead of reusing convertView, so listeners and highlight
	 * state are set fresh each time. Rows with StTypeID "1" are styled as titles and get no tap
	 * handler. The row at lastStPos is highlighted and its banner is loaded.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View getView(final int position, View convertView,final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.statement_item, null);
		ViewHolder holder = new ViewHolder();
		holder.statement_title = (TextView) convertView.findViewById(R.id.statement_title);
		holder.statement_male = (TextView) convertView.findViewById(R.id.statement_male);
		holder.statement_female = (TextView) convertView.findViewById(R.id.statement_female);
		holder.speak_male = (Button) convertView.findViewById(R.id.speakm);
		holder.speak_female = (Button) convertView.findViewById(R.id.speakf);
		holder.favorite = (Button) convertView.findViewById(R.id.favorite);
		holder.lay1 = (LinearLayout) convertView.findViewById(R.id.lay1);
		holder.lay2 = (LinearLayout) convertView.findViewById(R.id.lay2);
		holder.laym = (LinearLayout) convertView.findViewById(R.id.laym);
		holder.layf = (LinearLayout) convertView.findViewById(R.id.layf);
		holder.adView = (AdView) convertView.findViewById(R.id.MyAdView);
		// The listener only records load state in isLoaded.
		holder.adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isLoaded = true;
				
				
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				isLoaded = false;

			}

			@Override
			public void onAdOpened() {
				isLoaded = false;

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdLeftApplication() {

			}
		});

		// Final copies for use in the tap closure. lay2 is shown for the current row and hidden
		// again when another row is tapped.
		final LinearLayout lay1 = (LinearLayout) convertView.findViewById(R.id.lay1);
		final LinearLayout lay2 = (LinearLayout) convertView.findViewById(R.id.lay2);
		final HashMap<String, String> row_pos = rowItems.get(position);
		try {
			// When the current index is 0, one extra refresh is posted the first time any row
			// binds. The flag stops the refresh from repeating, since notifyDataSetChanged calls
			// getView again.
			if (RecyclerViewFragment.lastStPos == 0 && !refreshedAtFirstRow) {
				refreshedAtFirstRow = true;
				((Activity) this.context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						StatementAdapter.this.notifyDataSetChanged();
					}
				});
			}
			if (row_pos.get("StTypeID").equals("1")) {
				lay1.setBackgroundColor(Color.argb(255, 0, 191, 255));
				holder.statement_title.setTextSize(28);
				holder.statement_title.setTextColor(Color.argb(255, 48, 183, 233));
				holder.statement_title.setGravity(Gravity.CENTER);
				holder.statement_title.setTypeface(null, Typeface.BOLD);

			}

			else

			{
				lay1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The stored count wraps to 0 when above 20, and an ad is tried only at
						// exactly 20. Trace: a stored 20 shows an ad and stores 21. The next tap
						// resets to 0 and stores 1. Nineteen more taps bring it back to 20, so an
						// ad is tried every 21 taps.
						counter_learn = AppConstants.getAdCounterLearn(context);
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								StatementAdapter.this.notifyDataSetChanged();
							}
						});

						if (counter_learn > 20)
							counter_learn = 0;
						if (counter_learn == 20 ) {
							try {
								boolean createAd = true;
								PackageManager pm = context.getPackageManager();
								// Scanning starts at the saved index, or at 0 if that index is out
								// of range. An installed package is removed from all six parallel
								// lists, and i is stepped back so the shifted entry is checked
								// next. At the first entry that is not installed, i+1 is saved as
								// the next start index.
								if (AdsPref.AdsPackageName3.size() > 0) {
									int lastAd = AppConstants.getAdCounter(context);
									if (lastAd > AdsPref.AdsPackageName3.size() - 1) lastAd = 0;
									for (int i = lastAd; i < AdsPref.AdsPackageName3.size(); i++) {
										boolean bInstalled = EvaluationActivity.isPackageInstalled(AdsPref.AdsPackageName3.get(i), pm);
										if (bInstalled) {
											AdsPref.AdsPackageName3.remove(i);
											AdsPref.ADSID3.remove(i);
											AdsPref.ADSName3.remove(i);
											AdsPref.ADSDescription3.remove(i);
											AdsPref.ADSDownloadLink3.remove(i);
											AdsPref.ADSImageLinkLvl3.remove(i);
											i--;

										} else {
											AppConstants.addAdCounter(context, i + 1);
											// Entries not named google open the in-house dialog
											// and end the scan. For a google entry, the
											// interstitial is shown if it is loaded and the scan
											// continues.
											if (!AdsPref.ADSName3.get(i).equalsIgnoreCase("google")) {
												showTestDialog(AdsPref.ADSID3.get(i), AdsPref.AdsPackageName3.get(i), AdsPref.ADSDownloadLink3.get(i), AdsPref.ADSImageLinkLvl3.get(i));

												try {
													// Prefetches the image at the saved index, which is
													// the entry after the one just shown. An
													// out-of-range index throws, and the exception is
													// ignored.
													Picasso.with(context).load(AdsPref.ADSImageLinkLvl3.get(AppConstants.getAdCounter(context))).fetch();
												} catch (Exception s1) {

												}
												createAd = false;
												break;
											}

											else {
												if (StatementActivity.mInterstitialAd.isLoaded()) StatementActivity.mInterstitialAd.show();
											}
										}

									}

								}

								// createAd stays true when the list is empty, when every package
								// is installed, or when only google entries were met.
								if (createAd) {
									if (StatementActivity.mInterstitialAd.isLoaded()) StatementActivity.mInterstitialAd.show();
								}

							} catch (Exception aa) {
							}

						}

						counter_learn++;

						AppConstants.addAdCounterLearn(context, counter_learn);
						// A manual tap drops the screen out of continuous-play display by
						// restoring the play icon and clearing the flag.
						if (StatementActivity.playing) {
							StatementActivity.action_play.setIcon(context.getResources().getDrawable(R.drawable.ic_action_play));
							StatementActivity.playing = false;
						}
						StatementActivity.action_play.setIcon(context.getResources().getDrawable(R.drawable.ic_action_play));

						
						
						try {

							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
								}
							});

							// Removes the previous row's highlight. On the first tap lastLay1 is
							// null, the call throws, and the catch just records the current row.
							lastLay1.setBackgroundColor(Color.WHITE);

							lastLay2.setVisibility(View.GONE);
						} catch (Exception e) {
							lastLay1 = lay1;
							lastLay2 = lay2;
						}
						lastLay1 = lay1;
						lastLay2 = lay2;
					
						lastLay1.setBackgroundColor(Color.argb(255, 245, 172, 112));
						lastLay2.setVisibility(View.VISIBLE);

						// The unit id and size are set only when the view does not already have
						// them, then the banner for the tapped row is requested.
						AdRequest adRequest = new AdRequest.Builder().build();

						try {
							if (holder.adView.getAdUnitId() == null || holder.adView.getAdUnitId().length() == 0) {
								holder.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
							}
							if (holder.adView.getAdSize() == null) {
								holder.adView.setAdSize(AdSize.BANNER);
							}

							holder.adView.loadAd(adRequest);
						} catch (Exception ex) {

						}

						// Makes the tapped row current, so next, Previous and startListMedia
						// continue from it and the next rebind highlights it.
						RecyclerViewFragment.lastStPos = position;
						stopMedia();

						if (!row_pos.get("StMSoundPath").equals("")) {
							try {

								mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
								mp.start();
								// The button icon switches to the sounding state while its sound
								// plays and back when it completes. The female button then does
								// the same.
								holder.speak_male.setBackgroundResource(R.drawable.soundon);
								mp.setOnCompletionListener(new OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										holder.speak_male.setBackgroundResource(R.drawable.soundm);

										if (!row_pos.get("StFSoundPath").equals("")) {
											StatementAdapter.mp.release();
											StatementAdapter.mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
											StatementAdapter.mp.start();
											holder.speak_female.setBackgroundResource(R.drawable.soundon);
											StatementAdapter.mp.setOnCompletionListener(new OnCompletionListener() {

												@Override
												public void onCompletion(MediaPlayer mp) {
													// The callback's player is the female one, released
													// here once it has finished.
													mp.release();
													holder.speak_female.setBackgroundResource(R.drawable.soundf);
												}
											});
										}
									}
								});

							} catch (Exception e2) {
							}
						} else {
							try {
								mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
								mp.start();

							} catch (Exception e2) {
							}

						}
					}
				});

			}

			// The title always shows SlMCaptionIn. It is padded with two spaces on each side when
			// the row has no male caption.
			if (row_pos.get("SlMCaption").equals("")) {
				holder.statement_title.setText("  " + row_pos.get("SlMCaptionIn") + "  ");
			} else
				holder.statement_title.setText(row_pos.get("SlMCaptionIn"));
			if (!row_pos.get("SlMCaption").equals("")) {

				try {
					// The favorite button is shown only for StTypeID "0". Its icon depends on
					// whether StFavorite is "0".
					if (row_pos.get("StFavorite").equals("0") && row_pos.get("StTypeID").equals("0")) {
						holder.favorite.setVisibility(View.VISIBLE);
						holder.favorite.setBackgroundResource(R.drawable.favorite2);
					} else if (!row_pos.get("StFavorite").equals("0") && row_pos.get("StTypeID").equals("0")) {
						holder.favorite.setVisibility(View.VISIBLE);
						holder.favorite.setBackgroundResource(R.drawable.favorites);
					}
				} catch (Exception ex2) {
					Toast.makeText(context, ex2.getMessage(), Toast.LENGTH_LONG).show();
				}

				holder.favorite.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {

						// row_pos is the same map object that the list holds. set puts that map
						// back and returns it, and put then changes the flag that this check reads
						// on the next tap. The database row with the matching StID is updated, and
						// the chime plays only when a favorite is added.
						if (row_pos.get("StFavorite").equals("0")) {
							try {
								rowItems.set(position, StatementAdapter.rowItems.get(position)).put("StFavorite", "1");
								arg0.setBackgroundResource(R.drawable.favorites);
								RecyclerViewFragment.db.UpdateStatement(row_pos.get("StID"), "1");

								// Releases the previous chime player before a new one is created.
								mpFavorite.release();
								mpFavorite = MediaPlayer.create(context, R.raw.favo);
								mpFavorite.start();

							} catch (Exception e) {
								Toast.makeText(context, "1 : " + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}

						else {
							try {
								rowItems.set(position, rowItems.get(position)).put("StFavorite", "0");
								arg0.setBackgroundResource(R.drawable.favorite2);
								RecyclerViewFragment.db.UpdateStatement(row_pos.get("StID"), "0");
							} catch (Exception e) {
								Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
							}

						}
					}
				});

				if (!row_pos.get("SlMCaption").equals("")) {

					if (!row_pos.get("SlFCaption").equals("")) {
						// The " (Male)" suffix is added only when a female wording exists.
						// capitalize upper-cases only the first character.
						holder.statement_male.setText(StringUtils.capitalize(row_pos.get("SlMCaption") + " (Male)"));
					} else {
						holder.statement_male.setText(StringUtils.capitalize(row_pos.get("SlMCaption")));

					}

					// Toggles the male sound. If any sound is playing, including another row's,
					// because the player is shared, it is stopped, the icons are reset, and a male
					// player is prepared but not started. Otherwise the male sound starts.
					holder.speak_male.setOnClickListener(new OnClickListener() {
						@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
						@Override
						public void onClick(View vm) {

							try {
								if (mp == null) {
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
								}
								if (mp.isPlaying()) {
									mp.stop();
									mp.release();
									holder.speak_female.setBackgroundResource(R.drawable.soundf);
									holder.speak_male.setBackgroundResource(R.drawable.soundm);
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));

								} else {
									mp.release();
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
									mp.start();
									holder.speak_female.setBackgroundResource(R.drawable.soundf);
									holder.speak_male.setBackgroundResource(R.drawable.soundon);
									mp.setOnCompletionListener(new OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
											holder.speak_female.setBackgroundResource(R.drawable.soundf);
											holder.speak_male.setBackgroundResource(R.drawable.soundm);

										}
									});
								}
							} catch (Exception e2) {

								// Recovery path, for example when isPlaying throws on a released
								// player: a new male player is created and started directly.
								mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StMSoundPath"), "raw", context.getPackageName()));
								mp.start();

							}
						}
					});
				} else {
					holder.laym.setVisibility(View.GONE);
				}

				if (!row_pos.get("SlFCaption").equals("")) {
					holder.statement_female.setText(row_pos.get("SlFCaption") + " (Female)");

					// Same toggle as the male button, using StFSoundPath and the female icon.
					holder.speak_female.setOnClickListener(new OnClickListener() {
						@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
						@Override
						public void onClick(View vf) {
							try {
								if (mp == null) {
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));

								}
								if (mp.isPlaying()) {
									mp.stop();
									mp.release();
									holder.speak_female.setBackgroundResource(R.drawable.soundf);
									holder.speak_male.setBackgroundResource(R.drawable.soundm);
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));

								} else {
									mp.release();
									mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
									mp.start();
									holder.speak_female.setBackgroundResource(R.drawable.soundon);
									holder.speak_male.setBackgroundResource(R.drawable.soundm);

									mp.setOnCompletionListener(new OnCompletionListener() {

										@Override
										public void onCompletion(MediaPlayer mp) {
											holder.speak_female.setBackgroundResource(R.drawable.soundf);
											holder.speak_male.setBackgroundResource(R.drawable.soundm);
										}
									});
								}

							} catch (Exception efg) {

								// Recovery path: a new female player is created and started when
								// the toggle throws.
								mp = MediaPlayer.create(context, context.getResources().getIdentifier(row_pos.get("StFSoundPath"), "raw", context.getPackageName()));
								mp.start();

							}
						}
					});
				} else {
					holder.layf.setVisibility(View.GONE);
				}

				// Rebinding the current row restores its highlight, opens its detail section and
				// loads its banner. Every other row is reset to white.
				if (RecyclerViewFragment.lastStPos == position) {
					lastLay1 = lay1;
					lastLay2 = lay2;
					lastLay1.setBackgroundColor(Color.argb(255, 245, 172, 112));
					lastLay2.setVisibility(View.VISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();

					if (holder.adView.getAdUnitId() == null || holder.adView.getAdUnitId().length() == 0) {
						holder.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					}
					if (holder.adView.getAdSize() == null) {
						holder.adView.setAdSize(AdSize.BANNER);
					}
					holder.adView.loadAd(adRequest);

				}

				else
					lay1.setBackgroundColor(Color.WHITE);

			}
		} catch (Exception e) {

		}

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Shows a full-screen in-house ad with the image loaded from imageLink and a fallback image
	 * for placeholder and error. Tapping the image opens the store link, saves ID and PKG through
	 * AppConstants, posts a click report carrying ID in the background, and closes the dialog.
	 * Cancel only closes it.
	 */
	void showTestDialog(final String ID, final String PKG, final String url,String imageLink) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View v = LayoutInflater.from(context).inflate(R.layout.popup_ad_dialog, null);
		Button cancel = (Button) v.findViewById(R.id.popup_cancel);
		ImageView image = (ImageView) v.findViewById(R.id.popup_image);
		try {
			Picasso.with(context).load(imageLink).placeholder(R.drawable.fallback_image).error(R.drawable.fallback_image).into(image);
		}catch (Exception ei){
			// Used when the image load call itself throws before Picasso can apply its error
			// image.
			image.setImageResource(R.drawable.lingolvl3);
		}

		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AppConstants.openStore(context, url);
				AppConstants.storeLevel3AdData(context, "KEY_ID", "KEY_PKG", ID, PKG);
				AsyncSendClick AS = new AsyncSendClick(context);
				AS.execute("http://www.appmaker.example/SSAds/AdsService1.svc/addclick", ID);
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(v);
		dialog.show();

	}

	/**
	 * Keeps the screen on through the window flag while the activity's window is visible. No wake
	 * lock is taken, and the context must be an Activity.
	 */
	public static void keepScreenAwake(Context context) {
		Activity a = (Activity) context;
		a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Clears the flag set by keepScreenAwake, letting the screen time out normally.
	 */
	public static void destroyScreenAwake(Context context) {
		Activity a = (Activity) context;
		a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
