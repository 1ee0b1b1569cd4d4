/*
 * Callback contract through which plate results reach an implementer: cancellation, a status with
 * an int source id, and plate fields as strings, with the detail callback also carrying a
 * PlateBean.
 */
package app.numpicker.plate;

import com.androidx.plate.user.PlateBean;

public interface PlateListener {

	void onCancel();

	void onStatus(int sourceId, String sourceSystem);

	void onPlateNumber(String number, String type);

	void onPlateRegion(String region, String color);

	void onPlateDetail(String number, String region, String type, String start, String end, String icon, PlateBean plate);

	void onPlateLabel(String url, String imageLabel);

	void onPlateChanged(String plate, String url, String label);

}
