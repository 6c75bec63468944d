/*
 * Chooses the current log file by naming files per minute, in the form
 * prefix_process_year_month_day_hour_minute.txt inside the configured directory. getFile returns
 * the same File object until a rotation. Rotation is checked cheaply with call-count countdowns:
 * the file's existence, its size and the wall clock are each checked only after some number of
 * calls. A new File is made only when the computed name differs from the current one, unless
 * createNewFileForce is used.
 */
package com.yy.mobile.util.log.logger.printer.filestrategy;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.logger.Utils;

import java.io.File;
import java.util.Calendar;

public class SectionFileStrategy implements IFileStrategy{
	private String mCurrentFileName ;
	private File mCurrentFile;
	/**
	 * Holds the year, month, day, hour and minute used in the current name. Setting index 0 to 0
	 * marks the name as stale.
	 */
	private int[] mTimes = new int[5];
	private String mFileNamePrefix;
	private String mDir;
	private String mProcessName;
	private Calendar mCalendar;
	/**
	 * Size limit in whole MiB. A file of 4 MiB or more triggers a rotation attempt.
	 */
	public static final int SECTION_FILE_SIZE = 4; // M
	private static int FILE_SIZE_ONE_M = 1; // M
	private static final int CHECK_FILE_EXIST_GAP = 150;
	private static final int CHECK_TIME_GAP = 150;
	
	private int mCheckFileSizeAfterTimes = 0;
	private long mLastRenameTime;
	private long mNextRenameCheckTime;
	private int mCheckTimeAfterTimes = CHECK_TIME_GAP;
	private int mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
	public SectionFileStrategy() {
		mCalendar = Calendar.getInstance();
	}
	
	private int[] getTime(long timeStamp) {
		int[] times = new int[5];
		mCalendar.setTimeInMillis(timeStamp);
		times[0] = mCalendar.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to get 1 to 12 for the name.
		times[1] = mCalendar.get(Calendar.MONTH) + 1;
		times[2] = mCalendar.get(Calendar.DATE);
		times[3] = mCalendar.get(Calendar.HOUR_OF_DAY);
		times[4] = mCalendar.get(Calendar.MINUTE);
		return times;
	}
	
	/**
	 * Builds a new name only if one of the five fields differs from mTimes, so calls within the
	 * same minute return the cached name. Fields below 10 get a leading zero, so month 3 and
	 * minute 7 become _03 and _07.
	 */
	private String getLogFileName(int[] times) {
		boolean changed = StringUtils.isEmpty(mCurrentFileName);
		if(!changed) {
			if(times[0] != mTimes[0]) {
				changed = true;
			}
			if(times[1] != mTimes[1]) {
				changed = true;
			}
			if(times[2] != mTimes[2]) {
				changed = true;
			}
			if(times[3] != mTimes[3]) {
				changed = true;
			}
			if(times[4] != mTimes[4]) {
				changed = true;
			}
		}
		if(changed) {
			mTimes = times;
			StringBuilder builder = new StringBuilder(mFileNamePrefix);
			builder.append("_");
			builder.append(mProcessName);
			builder.append("_");
			builder.append(mTimes[0]);
			if(mTimes[1] > 9) {
				builder.append("_");
				builder.append(mTimes[1]);
			} else {
				builder.append("_");
				builder.append("0");
				builder.append(mTimes[1]);
			}
			if(mTimes[2] > 9) {
				builder.append("_");
				builder.append(mTimes[2]);
			} else {
				builder.append("_");
				builder.append("0");
				builder.append(mTimes[2]);
			}
			if(mTimes[3] > 9) {
				builder.append("_");
				builder.append(mTimes[3]);
			} else {
				builder.append("_");
				builder.append("0");
				builder.append(mTimes[3]);
			}
			if(mTimes[4] > 9) {
				builder.append("_");
				builder.append(mTimes[4]);
			} else {
				builder.append("_");
				builder.append("0");
				builder.append(mTimes[4]);
			}
			builder.append(".txt");
			return builder.toString();
		} else {
			return mCurrentFileName;
		}
	}
	
	@Override
	public void updatePath(String logDir, String logName, String processName) {
		// The process name is not compared, so a call that changes only the process name keeps the
		// old file.
		if(Utils.equal(logDir, mDir) && Utils.equal(logName, mFileNamePrefix)) {
			return;
		}
		mCurrentFileName = null;
		mCurrentFile = null;
		mDir = logDir;
		mFileNamePrefix = logName;
		mTimes[0] = 0;
		mProcessName = processName;
	}
	
	@Override
	public File getFile() {
		if(null != mCurrentFile) {
			if (mCheckFileExistAfterTimes > 0) {
				mCheckFileExistAfterTimes--;
			} else {
				// If the file still exists, the counter stays at 0, so existence is checked on
				// every call until a new file resets it to 150.
				if (!mCurrentFile.exists()) {
					mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
					mCurrentFileName = null;
					mCurrentFile = null;
					mTimes[0] = 0;
				}
			}
		}
		if(null == mCurrentFile) {
			if(Utils.isEmpty(mDir) || Utils.isEmpty(mFileNamePrefix)) {
				// updatePath must have set a directory and a prefix before the first getFile.
				throw new RuntimeException("SectionFileStrategylogDir and logName must be not empty!");
			}
			createNewFile();
		}
		checkFile();
		return mCurrentFile;
	}
	
	private void checkFile() {
		boolean ckeckTime = false;
		if (mCheckFileSizeAfterTimes <= 0) {
			// Shifting right by 20 gives the size in whole MiB, rounded down. For example, 3.9 MiB
			// gives 3.
			long size = mCurrentFile.length() >>> 20;
			if (size >= SECTION_FILE_SIZE) {
				// This is not forced, so within the same minute no new file is made. The size
				// counter then stays at 0 and the size is checked again on every call.
				createNewFile();
			} else if (size > FILE_SIZE_ONE_M ){
				ckeckTime = true;
				// A file of 2 to 3 MiB is checked again after 100 calls. A file of 0 to 1 MiB is
				// checked again after 300 calls.
				mCheckFileSizeAfterTimes = CHECK_FILE_EXIST_GAP * 2 / 3;
			} else {
				ckeckTime = true;
				mCheckFileSizeAfterTimes = CHECK_FILE_EXIST_GAP * 2;
			}
		} else {
			ckeckTime = true;
			mCheckFileSizeAfterTimes -- ;
		}
		
		if (ckeckTime) {
			if (mCheckTimeAfterTimes > 0) {
				mCheckTimeAfterTimes--;
			} else {
				long now = System.currentTimeMillis();
				// This rotates if the clock has moved back past the last rename, or has passed the
				// scheduled next check.
				if (now < 0 // XXX Exception.
						|| now < mLastRenameTime
						|| now > mNextRenameCheckTime
						) {
					createNewFile();
				}
			}
		}
	}
	
	@Override
	public File createNewFileForce() {
		createNewFile(true);
		return mCurrentFile;
	}
	
	private boolean createNewFile() {
		return createNewFile(false);
	}
	
	private boolean createNewFile(boolean anyway) {
		long now = System.currentTimeMillis();
		String newName = getLogFileName(getTime(now));
		boolean newFileName = createNewFile(newName, anyway);
		if (newFileName) {
			mLastRenameTime = now;
			// The next clock check is due after 61 minus the minute value, in minutes. For
			// example, a file named at minute 20 schedules the check 41 minutes later.
			if (60 - mTimes[4] + 1 > 0) {
				mNextRenameCheckTime = mLastRenameTime + (60 - mTimes[4] + 1) * 60 * 1000;
			} else {
				mNextRenameCheckTime = mLastRenameTime + 30 * 60 * 1000;
			}
			mCheckTimeAfterTimes = CHECK_TIME_GAP;
		}
		return newFileName;
	}
	
	private boolean createNewFile(String newName, boolean anyway) {
		if(Utils.equal(newName, mCurrentFileName) && !anyway) {
			return false;
		}
		mCurrentFileName = newName;
		// Setting the size counter to 0 makes the next checkFile measure the new file at once.
		mCurrentFile = new File(mDir, mCurrentFileName);
		Utils.ensureFileExist(mCurrentFile);
		mCheckFileSizeAfterTimes = 0;
		mCheckFileExistAfterTimes = CHECK_FILE_EXIST_GAP;
		return true;
	}
}
