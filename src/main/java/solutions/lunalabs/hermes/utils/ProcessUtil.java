/*
 * Decides whether one process detail holds a value for its input type, for mandatory-field checks.
 * The switch picks the value holder matching the detail's type and tests it; the result starts
 * true and turns false only when that holder lacks a value. Types without a case stay true.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;

public class ProcessUtil {

    /**
     * A null type throws from the switch, and the holder matching the type must not be null, since
     * it is read without a check.
     */
    public static boolean checkDetailMandatoryComplete(ExeProcessDetailDto detail) {
        boolean mandatoryComplete = true;
        switch (detail.getProcessActionDetailsType()) {
            // Dropdown, radio and text count as missing when StringUtils.empty accepts their
            // value, so blank text is as incomplete as null.
            case DROPDOWN:
                if (StringUtils.empty(detail.getDropdown().getValue())) {
                    mandatoryComplete = false;
                }
                break;
            case RADIO:
                if (StringUtils.empty(detail.getRadio().getValue())) {
                    mandatoryComplete = false;
                }
                break;
            // A checkbox is complete only when checked; unchecked counts as missing.
            case CHECKBOX:
                if (!detail.getCheckbox().isChecked()) {
                    mandatoryComplete = false;
                }
                break;
            case TEXT_FIELD:
                if (StringUtils.empty(detail.getString().getValue())) {
                    mandatoryComplete = false;
                }
                break;
            case NUMBER:
                if (detail.getNumber().getValue() == null) {
                    mandatoryComplete = false;
                }
                break;
            case DATE_PICKER:
                if (detail.getDate().getValue() == null) {
                    mandatoryComplete = false;
                }
                break;
            case DATETIME_PICKER:
                if (detail.getDatetime().getValue() == null) {
                    mandatoryComplete = false;
                }
                break;
            case TIME_PICKER:
                if (detail.getTime().getValue() == null) {
                    mandatoryComplete = false;
                }
                break;
            // Photo, picture and signature all read the same image holder and need a non-null
            // image.
            case TAKE_PHOTO:
                if (detail.getImage().getImage() == null) {
                    mandatoryComplete = false;
                }
                break;
            case PICTURE:
                if (detail.getImage().getImage() == null) {
                    mandatoryComplete = false;
                }
                break;
            case SIGNATURE:
                if (detail.getImage().getImage() == null) {
                    mandatoryComplete = false;
                }
                break;
            // A multi-select entity needs a non-empty id list; a single-select one needs an id.
            case ENTITY:
                if(detail.getEntity().isMultiselect()){
                    if(detail.getEntity().getMultiEntityIds()==null || detail.getEntity().getMultiEntityIds().isEmpty()){
                        mandatoryComplete = false;
                    }
                } else {
                    if(detail.getEntity().getEntityId()==null){
                        mandatoryComplete = false;
                    }
                }
                break;
            // Both coordinates are required; one alone leaves the detail incomplete.
            case ACQUIRE_GPS:
                if(detail.getGpsCapture().getLat()==null || detail.getGpsCapture().getLon()==null){
                    mandatoryComplete = false;
                }
                break;

        }
        return mandatoryComplete;
    }
}
