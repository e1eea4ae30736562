/*
 * Rewrites a report query's filter before an org-tree report runs. It reads the "orgs" and
 * "showtype" filter items, then replaces the "showFlag" item and sometimes the "orgs" item. With
 * no orgs selected, showFlag becomes true, and outside tile mode "orgs" becomes every org the user
 * has permission on. With orgs selected in step-including-sub mode, "orgs" becomes the org ids of
 * the tax orgs returned for the selection, and showFlag is true. Any other mode keeps the
 * selection and sets showFlag false. The same parameter object is changed in place and returned.
 */
package kd.taxc.tctsa.common.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.report.FilterInfo;
import kd.bos.entity.report.FilterItemInfo;
import kd.bos.entity.report.ReportQueryParam;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.helper.bos.view.ViewDataServiceHelper;
import kd.taxc.tctsa.common.enums.TreeShowTypeEnum;

import org.apache.commons.collections4.CollectionUtils;

public class OrgTreeReport {


    /**
     * When several items share a name, the last one wins. showtype stays an empty string when
     * absent, so the later equals calls never see null.
     */
    public static ReportQueryParam queryOrgTree(ReportQueryParam reportQueryParam) {
        FilterInfo filterInfo = reportQueryParam.getFilter();
        List<Long> orgList =new ArrayList<>();
        String showtype = "";
        for (FilterItemInfo filterItem : filterInfo.getFilterItems()) {
            switch (filterItem.getPropName()) {
                case "orgs":
                    orgList = (List<Long>) filterItem.getValue();
                    break;
                case "showtype":
                    showtype = filterItem.getValue().toString();
                    break;
                default:
                    break;
            }
        }
        if (CollectionUtils.isNotEmpty(orgList)){
            return noEmptyOrg(showtype,reportQueryParam,orgList);
        }else {
            return emptyorg(showtype,reportQueryParam);
        }
    }

    private static ReportQueryParam emptyorg(String showtype,ReportQueryParam reportQueryParam) {
        returnparamsShow(reportQueryParam,Boolean.TRUE);
        // Tile mode needs no org list, so the filter is returned with only showFlag changed.
        if (!showtype.equals(TreeShowTypeEnum.TILE.getCode())){
            List<Long> neworgList = OrgServiceHelper.getOrgListHasPermissionAll();
            return returnparams(reportQueryParam,neworgList);
        }else {
            return reportQueryParam;
        }
    }

    private static ReportQueryParam noEmptyOrg(String showtype,ReportQueryParam reportQueryParam,List<Long> orgList) {
        if (showtype.equals(TreeShowTypeEnum.STEPINCLUDESSUB.getCode())){
            List<Long> neworgList =new ArrayList<>();
            // If the lookup fails or returns null data, neworgList stays empty, and the "orgs"
            // item is replaced with an empty list.
            TaxResult<DynamicObject[]> orgResult = ViewDataServiceHelper.getTaxOrgFilterByIdAndPer(orgList);
            if (orgResult.isSuccess() && orgResult.getData() != null) {

                neworgList = Arrays.stream(orgResult.getData()).map(v->v.getLong("org.id")).collect(Collectors.toList());
            }
            returnparamsShow(reportQueryParam,Boolean.TRUE);
            return returnparams(reportQueryParam,neworgList);
        }else {
            returnparamsShow(reportQueryParam,Boolean.FALSE);
            return reportQueryParam;
        }
    }

    /**
     * Removing before adding leaves exactly one "orgs" item; otherwise the user's selection would
     * remain alongside the new list.
     */
    private static ReportQueryParam returnparams(ReportQueryParam reportQueryParam, List<Long> neworgList) {
        List<FilterItemInfo> itemInfos = reportQueryParam.getFilter().getFilterItems();
        itemInfos.removeIf(item -> item.getPropName().equals("orgs"));
        FilterItemInfo orgsItem = new FilterItemInfo();
        orgsItem.setPropName("orgs");
        orgsItem.setValue(neworgList);
        itemInfos.add(orgsItem);
        return reportQueryParam;
    }
    /**
     * Uses the same remove-then-add pattern, so repeated calls never stack several showFlag items.
     */
    private static ReportQueryParam returnparamsShow(ReportQueryParam reportQueryParam, Boolean showFlag) {
        List<FilterItemInfo> itemInfos = reportQueryParam.getFilter().getFilterItems();
        itemInfos.removeIf(item -> item.getPropName().equals("showFlag"));
        FilterItemInfo showFlagItem = new FilterItemInfo();
        showFlagItem.setPropName("showFlag");
        showFlagItem.setValue(showFlag);
        itemInfos.add(showFlagItem);
        return reportQueryParam;
    }

}
