/*
 * Converts an IGraphInfoView into a GeneralGraphInfoViewModel for the graph header. Direction, net
 * change, percent change and trade price are copied as they are. The display name is first passed
 * through Util.removeD15Prefix.
 */
package ca.zenvazo.news.models.graph.mapper;

import ca.zenvazo.news.models.graph.GeneralGraphInfoViewModel;
import ca.zenvazo.news.models.graph.IGraphInfoView;
import ca.zenvazo.news.util.Util;

import io.reactivex.functions.Function;

public class GeneralGraphInfoMapper implements Function<IGraphInfoView, GeneralGraphInfoViewModel> {
    GeneralGraphInfoMapper() {
    }

    @Override
    public GeneralGraphInfoViewModel apply(IGraphInfoView viewModel) {
        // No value is reformatted here, so the model shows exactly what the source view holds,
        // apart from the adjusted display name.
        return new GeneralGraphInfoViewModel.Builder()
                .withDirection(viewModel.getChangeDirection())
                .withDisplayName(Util.removeD15Prefix(viewModel.getDisplayName()))
                .withNetChangeString(viewModel.getNetChange())
                .withPercentChange(viewModel.getPercentChange())
                .withPrice(viewModel.getTradePrice())
                .build();
    }
}
