/*
 * Static helpers for hex encoding, MD5 hashes of files, recursive folder deletion and sizing, and
 * reading whole files or streams into byte arrays. init gathers the serving cell and neighbouring
 * cells from TelephonyManager into CellInfo records. It picks the private mobile, union or cdma
 * helper from the IMSI prefix, or from the network type when there is no IMSI. Most methods
 * swallow exceptions and return null, zero or whatever they had gathered before the failure.
 */
package com.obmevia.zmtfeeds.util;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class UtilTool {
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		try {
			// Null or empty input returns null rather than an empty string.
			if (src == null || src.length <= 0) {
				return null;
			}
			for (int i = 0; i < src.length; i++) {
				// Example: byte -1 becomes 0xFF and "ff", and byte 5 becomes "5", which the check
				// below pads to "05".
				int v = src[i] & 0xFF;
				String hv = Integer.toHexString(v);
				if (hv.length() < 2) {
					stringBuilder.append(0);
				}
				stringBuilder.append(hv);
			}
		} catch (Exception e) {
		}
		return stringBuilder.toString();
	}

	public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				// Contents are removed first because a directory can be deleted only when it is
				// empty.
				if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						// Children are always deleted with true, so deleteThisPath decides only
						// whether the top folder itself goes; passing false empties it but keeps
						// it.
						deleteFolderFile(files[i].getAbsolutePath(), true);
					}
				}
				if (deleteThisPath) {
					if (!file.isDirectory()) {
						file.delete();
					} else {
						// A directory is deleted only if everything in it was removed; any child
						// that could not be deleted keeps the folder.
						if (file.listFiles().length == 0) {
							file.delete();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	public static String getFileMD5(File file) {
		// Directories and missing paths return null before any stream is opened.
		if (!file.isFile())
			return null;
		String result = null;
		byte[] buffer = new byte[1024];
		MessageDigest messageDigest;
		try (FileInputStream in = new FileInputStream(file)) {
			messageDigest = MessageDigest.getInstance("MD5");
			while (true) {
				// Reads 1024-byte chunks and feeds each one into the digest until end of file
				// (-1); any failure returns null.
				int len = in.read(buffer, 0, 1024);
				if (len == -1)
					break;
				messageDigest.update(buffer, 0, len);
			}
			result = bytesToHexString(messageDigest.digest());
		} catch (Exception e) {
		}

		return result;
	}

	public static long getFolderSize(File file) {
		long size = 0;
		try {
			// listFiles returns null for a plain file or an unreadable folder, so calling this on
			// a single file gives 0, not the file's length.
			File fileList[] = file.listFiles();
			if (fileList != null) {
				for (int i = 0; i < fileList.length; i++) {
					if (fileList[i] != null && fileList[i].isDirectory()) {
						// Subfolders are summed recursively, and files add their byte length.
						size += getFolderSize(fileList[i]);
					} else {
						size += fileList[i].length();
					}
				}
			}
		} catch (Exception e) {
		}
		return size;
	}

	public static byte[] imageToByteArray(String path) {
		byte[] byt = null;
		// The file is read whole into memory; try-with-resources closes the stream, and an
		// IOException returns null.
		try (BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(path))) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int b = 0; (b = inputStream.read(buf)) != -1;) {
				outputStream.write(buf, 0, b);
			}
			return outputStream.toByteArray();
		} catch (IOException e) {
		}
		return byt;
	}

	public static ArrayList<CellInfo> init(Context context) {
		ArrayList<CellInfo> list = new ArrayList<>();
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			int type = telManager.getNetworkType();
			// An IMSI chooses the branch by its prefix; without one, the current network type
			// chooses it instead.
			String imsi = telManager.getSubscriberId();
			alert(context, "imsi: " + imsi);
			if (imsi == null || "".equals(imsi)) {
				alert(context, "type");
				// Network types not listed here add nothing, so the returned list stays empty.
				switch (type) {
				case TelephonyManager.NETWORK_TYPE_EVDO_0: // 电信
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_CDMA:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					cdma(list, telManager);
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE: // 移动2g
				case TelephonyManager.NETWORK_TYPE_GPRS:
					mobile(list, telManager);
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS: // 联通3g
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					union(list, telManager);
					break;
				}
			} else {
				alert(context, "imsi");
				// Each prefix branch also checks the cell location type first, so a mismatched
				// location type returns an empty list instead of failing in the helper's cast.
				if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
					if (telManager.getCellLocation() instanceof GsmCellLocation) {
						mobile(list, telManager);
					}
				} else if (imsi.startsWith("46001")) {
					if (telManager.getCellLocation() instanceof GsmCellLocation) {
						union(list, telManager);
					}
				} else if (imsi.startsWith("46003")) {
					if (telManager.getCellLocation() instanceof CdmaCellLocation) {
						cdma(list, telManager);
					}
				}
			}
		} catch (SecurityException e) {
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * Takes the key and does nothing with it, so the alert calls in init have no effect.
	 */
	public static void alert(Context c, String key) {

	}

	/**
	 * Reads until read returns -1; the stream is not closed here, so the caller keeps ownership of
	 * it.
	 */
	public static byte[] inputStreamToByte(InputStream io) {

		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			byte[] buffer = new byte[1024];

			int read;

			while ((read = io.read(buffer, 0, 1024)) != -1) {
				bos.write(buffer, 0, read);
			}
			return bos.toByteArray();
		} catch (Throwable t) {
			// sneakyThrow never returns; the throw keyword only tells the compiler that this path
			// ends.
			throw sneakyThrow(t);
		}

	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of erasure the cast to T is not checked at runtime, so the original Throwable is
		// thrown unchanged.
		throw (T) thrown;
	}

	private static void mobile(ArrayList<CellInfo> list,
			TelephonyManager telManager) {
		try {
			GsmCellLocation gsmCell = (GsmCellLocation) telManager
					.getCellLocation();
			CellInfo deviceLocation = new CellInfo();
			deviceLocation.setCellId(gsmCell.getCid());
			deviceLocation.setLocationAreaCode(gsmCell.getLac());
			// The operator string starts with three country digits followed by the network digits,
			// so "31026" gives network "26" and country "310".
			deviceLocation.setMobileNetworkCode(telManager.getNetworkOperator()
					.substring(3, 5));
			deviceLocation.setMobileCountryCode(telManager.getNetworkOperator()
					.substring(0, 3));
			deviceLocation.setRadioType("gsm");
			// The serving cell is added before the neighbours, so a failure during the loop still
			// returns it.
			list.add(deviceLocation);
			List<NeighboringCellInfo> infoLists = telManager
					.getNeighboringCellInfo();
			int length = infoLists.size();
			for (int i = 0; i < length; i++) {
				CellInfo info = new CellInfo();
				info.setCellId(infoLists.get(i).getCid());
				// Neighbour records reuse the serving cell's area code; only the cell id comes
				// from the neighbour.
				info.setLocationAreaCode(gsmCell.getLac());
				info.setMobileNetworkCode(telManager.getNetworkOperator()
						.substring(3, 5));
				info.setMobileCountryCode(telManager.getNetworkOperator()
						.substring(0, 3));
				info.setRadioType("gsm");
				list.add(info);
			}
		} catch (SecurityException e) {
		} catch (Exception e) {
		}
	}

	private static void union(ArrayList<CellInfo> list,
			TelephonyManager telManager) {
		try {
			GsmCellLocation gsmCell = (GsmCellLocation) telManager
					.getCellLocation();
			CellInfo deviceLocation = new CellInfo();
			deviceLocation.setCellId(gsmCell.getCid());
			deviceLocation.setLocationAreaCode(gsmCell.getLac());
			// The same as mobile except that network and country codes are left empty.
			deviceLocation.setMobileNetworkCode("");
			deviceLocation.setMobileCountryCode("");
			deviceLocation.setRadioType("gsm");
			list.add(deviceLocation);
			List<NeighboringCellInfo> infoLists = telManager
					.getNeighboringCellInfo();
			int length = infoLists.size();
			for (int i = 0; i < length; i++) {
				CellInfo info = new CellInfo();
				info.setCellId(infoLists.get(i).getCid());
				info.setLocationAreaCode(gsmCell.getLac());
				info.setMobileNetworkCode("");
				info.setMobileCountryCode("");
				info.setRadioType("gsm");
				list.add(info);
			}
		} catch (SecurityException e) {
		} catch (Exception e) {
		}
	}

	private static void cdma(ArrayList<CellInfo> list,
			TelephonyManager telManager) {
		try {
			CdmaCellLocation cdma = (CdmaCellLocation) telManager
					.getCellLocation();
			CellInfo info = new CellInfo();
			// For CDMA the base station id serves as the cell id, the network id as the area code
			// and the system id as the network code.
			info.setCellId(cdma.getBaseStationId());
			info.setLocationAreaCode(cdma.getNetworkId());
			info.setMobileNetworkCode(String.valueOf(cdma.getSystemId()));
			info.setMobileCountryCode(telManager.getNetworkOperator()
					.substring(0, 3));
			info.setRadioType("cdma");
			list.add(info);
			List<NeighboringCellInfo> infoLists = telManager
					.getNeighboringCellInfo();
			int length = infoLists.size();
			for (int i = 0; i < length; i++) {
				CellInfo in = new CellInfo();
				in.setCellId(infoLists.get(i).getCid());
				in.setLocationAreaCode(cdma.getNetworkId());
				in.setMobileNetworkCode(String.valueOf(cdma.getSystemId()));
				in.setMobileCountryCode(telManager.getNetworkOperator()
						.substring(0, 3));
				in.setRadioType("cdma");
				list.add(in);
			}
		} catch (SecurityException e) {
		} catch (Exception e) {
		}
	}
}
