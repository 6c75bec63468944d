/*
 * Writes formatted log lines to a local file chosen by a file strategy. Each log call turns its
 * arguments into one string through the ILogTransformation and asks the IFileStrategy for the
 * target File. When that File object differs from the one held, the printer reopens the
 * AbstractFileWriter on it and reports the new path to the listener. Open and write failures are
 * logged through AndroidPrinter and handled by reopening the writer, with a forced new file from
 * the strategy as the fallback. With the default SectionFileStrategy, updatePath must be called
 * before the first log, because that strategy throws while it has no directory or name.
 */
package com.yy.mobile.util.log.logger.printer;

import com.yy.mobile.util.log.logger.Utils;
import com.yy.mobile.util.log.logger.printer.filestrategy.IFileStrategy;
import com.yy.mobile.util.log.logger.printer.filestrategy.SectionFileStrategy;
import com.yy.mobile.util.log.logger.printer.transformation.GeneralTransformation;
import com.yy.mobile.util.log.logger.printer.transformation.ILogTransformation;
import com.yy.mobile.util.log.logger.printer.writer.AbstractFileWriter;
import com.yy.mobile.util.log.logger.printer.writer.BufferedFileWriter;
import com.yy.mobile.util.log.logger.printer.writer.IPrinterListener;

import java.io.File;
import java.io.IOException;
import java.io.Writer;

public class LocalFilePrinter implements IPrinter {
	private static final String TAG = "LocalFilePrinter";
	private ILogTransformation mLogTransformer;
	private IFileStrategy mFileStrategy;
	private File mCurruntLogFile;

	private AbstractFileWriter mWiter;
	
	private IPrinterListener mListener;
	
	public LocalFilePrinter() {
		this(null, null, null);
	}
	
	/**
	 * Any null argument is replaced by a default: section-based files, a buffered writer and
	 * general formatting.
	 */
	private LocalFilePrinter(IFileStrategy fileStrategy, AbstractFileWriter writer, ILogTransformation transformer) {
		if(null == fileStrategy) {
			mFileStrategy = new SectionFileStrategy();
		} else {
			mFileStrategy = fileStrategy;
		}
		if(null == writer) {
			mWiter = new BufferedFileWriter();
		} else {
			mWiter = writer;
		}
		if(null == transformer) {
			mLogTransformer = new GeneralTransformation();
		} else {
			mLogTransformer = transformer;
		}
	}

	@Override
	@SuppressWarnings("resource")
	public void log(String processName, long timestamp, String threadName, String level, Throwable throwable, String tag, Object... args) {
		String logStr = mLogTransformer.log(processName, timestamp, threadName, level, throwable, tag, args);
		
		if(logStr == null || logStr.length() <= 0) {
			return;
		}

		File logFile = mFileStrategy.getFile();
		if(null == logFile) {
			return;	
		}
		
		// The files are compared by reference. This works because the strategy returns the same
		// File object until it rotates.
		if (logFile != mCurruntLogFile) {
			updateNewFile(logFile);
			if (null != mListener && null != mCurruntLogFile) {
				mListener.onLogFileNameChanged(mCurruntLogFile.getAbsolutePath());
			}
		}
		try {
			mWiter.writer(logStr, timestamp);
		} catch (IOException e) {
			AndroidPrinter.log("E/:", TAG, e, " writer error %s", logFile.getAbsolutePath());
			
			File oldFile = mCurruntLogFile;
			// reopen the writer on the current file
			updateNewFile(mCurruntLogFile);
			if(null != mListener && null != mCurruntLogFile && oldFile != mCurruntLogFile) {
				mListener.onLogFileNameChanged(mCurruntLogFile.getAbsolutePath());
			}
		}
	}
	
	@Override
	public void updatePath(String logDir, String logName, String processName) {
		if(Utils.isEmpty(logDir) || Utils.isEmpty(logName)) {
			throw new RuntimeException("LocalFilePrinterlogDir and logName must be not empty!");
		}
		mFileStrategy.updatePath(logDir, logName, processName);
	}

	@Override
	public String getCurrentLogFilePath() {
		if (null != mCurruntLogFile) {
			return mCurruntLogFile.getAbsolutePath();
		} else {
			return "";
		}
	}

	@Override
	public void setListener(IPrinterListener listener) {
		mListener = listener;
	}

	@Override
	public void setBuffered(boolean buffered) {
		if(null != mWiter) {
			mWiter.setBuffered(buffered);
		}
	}

	@Override
	public void flush(boolean release) {
		if(null != mWiter) {
			try {
				mWiter.flush(release);
				if(release) {
					File oldFile = mCurruntLogFile;
					// A forced new file always gives a fresh File object, so the writer is
					// reopened even when the name has not changed.
					File newFile = createNewFile();//When flush(true) ,createFile() is called,and the right filepath is get. 
					updateNewFile(newFile);
					if(null != mListener && null != mCurruntLogFile && oldFile != mCurruntLogFile) {
						mListener.onLogFileNameChanged(mCurruntLogFile.getAbsolutePath());
					}
				}
			} catch (IOException e) {
				// This writes the error through this printer's own log path, so it can reach the
				// file that just failed to flush.
				log("E/:", 0, "", "LocalFilePrinter", e, " flush error" + (release ? "true" : "false"));
				AndroidPrinter.log("E/:", TAG, e, " flush error" + (release ? "true" : "false"));
			}
		}
	}
	
	/**
	 * Opens a writer on the file and installs it in mWiter. If the file cannot be opened, it
	 * retries once on a file the strategy is forced to create. If both attempts fail,
	 * mCurruntLogFile is null and the old writer is left in place.
	 */
	private void updateNewFile(File file) {
		if(null == file) {
			return;
		}
		Writer writer = null;
		try {
			ensureFileExist(file);
			mCurruntLogFile = file;
			writer = mWiter.createWrite(mCurruntLogFile);
		} catch (IOException e1) {
			AndroidPrinter.log("E/:", TAG, e1, " updateNewFile error %s", file.getAbsolutePath());
			mCurruntLogFile = null;
		}
		
		if(null == mCurruntLogFile && null != file) {
			File file2 = createNewFile();
			try {
				mCurruntLogFile = file2;
				writer = mWiter.createWrite(mCurruntLogFile);
			} catch (IOException e) {
				AndroidPrinter.log("E/:", TAG, e, " updateNewFile error retry %s", file2.getAbsolutePath());
				mCurruntLogFile = null;
			}
		}
		if(null != writer) {
			mWiter.update(writer);
		}
	}
	
	private boolean ensureFileExist(File file) {
		return Utils.ensureFileExist(file);
	}
	
	private File createNewFile() {
		return mFileStrategy.createNewFileForce();
	}
	
	/**
	 * Each getPrinter call builds a new LocalFilePrinter that shares this factory's strategy,
	 * writer and transformer objects. Any of these left null is replaced by a fresh default in
	 * each printer.
	 */
	public static class LocalFilePrinterFactory implements IPrinterFactory {
		private ILogTransformation mLogTransformer;
		private IFileStrategy mFileStrategy;
		private AbstractFileWriter mWiter;

		private LocalFilePrinterFactory(IFileStrategy fileStrategy, AbstractFileWriter writer, ILogTransformation transformer) {
			mFileStrategy = fileStrategy;
			mWiter = writer;
			mLogTransformer = transformer;
		}

		@Override
		public IPrinter getPrinter() {
			return new LocalFilePrinter(mFileStrategy, mWiter, mLogTransformer);
		}
	}
}
