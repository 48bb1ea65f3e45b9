/*
 * Callback that receives a selected CityPlate through onCityPlateSelected.
 */
package com.zalranex.biletinial.callbacks;

import com.zalranex.model.CityPlate;

public interface CityPlateListener {
    void onCityPlateSelected(CityPlate item);
}
