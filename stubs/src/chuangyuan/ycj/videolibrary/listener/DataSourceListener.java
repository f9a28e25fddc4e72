// Stands in for the chuangyuan player's DataSourceListener (com.ycjiang:VideoPlayModule): supplies
// the data source factory a WholeMediaSource loads through.
package chuangyuan.ycj.videolibrary.listener;

import com.google.android.exoplayer2.upstream.DataSource;

public interface DataSourceListener {
    DataSource.Factory getDataSourceFactory();
}
