/*
 * Gathers concrete result classes, one per response shape. Each fixes BaseResult's type argument,
 * so request and callback generics can name a real class.
 */
package com.cytero.cookbook.network;

import com.cynelin.net.common.data.result.BaseResult;
import com.cytero.cookbook.classify.model.ClassifyItem;
import com.cytero.cookbook.home.model.CookbookItem;
import com.cytero.cookbook.home.model.HomeData;
import com.cytero.cookbook.zt.model.ZtDetail;
import com.cytero.cookbook.zt.model.ZtItem;

import java.util.List;

/**
 * 请求结果类型
 */
public class ResultTypes {

    /**
     * Parses a single DetailInfo; DetailRequest is typed to this class.
     */
    public static class DetailResult extends BaseResult<com.cytero.cookbook.detail.model.DetailInfo>{}

    /**
     * Used by the ranking requests in RankListFragment, where getData yields the list of
     * CookbookItem rows.
     */
    public static class RankListResult extends BaseResult<List<CookbookItem>>{}

    public static class ArticleListResult extends BaseResult<List<ClassifyItem>>{}

    public static class CategoryResult extends BaseResult<HomeData>{}

    public static class TopicListResult extends BaseResult<List<ZtItem>>{}

    public static class TopicResult extends BaseResult<ZtDetail>{}

    public static class IngredientListResult extends BaseResult<List<com.cytero.cookbook.ingredients.model.IngredientItem>>{}
}
