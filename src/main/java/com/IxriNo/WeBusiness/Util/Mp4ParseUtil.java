/*
 * Muxes a raw AAC audio file with the video track of an existing MP4 into a new MP4 file using
 * mp4parser. The one static method reads both inputs, builds a two-track movie and writes it to
 * the output path. It returns true on success; any exception along the way is printed and makes it
 * return false.
 */
package com.IxriNo.WeBusiness.Util;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Mp4ParseUtil {

    private static List<Track> aacList = new ArrayList<>();
    private static List<Track> videoList = new ArrayList<>();
    private static List<Track> textList = new ArrayList<>();


    /**
     * 将AAC音频文件封装到mp4视频格式
     *
     * @param audioPath aac音频文件路径
     * @param videoPath mp4视频文件路径
     * @param outputPath mp4合成输出路径
     */
    public static boolean muxAacMp4(String audioPath, String videoPath, String outputPath) {
        boolean flag = true;
        try {
            // The audio is parsed as a raw AAC stream rather than taken from a container.
            AACTrackImpl aacTrack = new AACTrackImpl(new FileDataSourceImpl(audioPath));

            Movie videoMovie = MovieCreator.build(videoPath);
            Track videoTrack = null;
            List<Track> list = videoMovie.getTracks();
            for (Track track : list) {
                // Only tracks whose handler is "vide" are kept, and if several match the last one
                // wins. Audio and other tracks of the source video are dropped.
                if ("vide".equals(track.getHandler())) {
                    videoTrack = track;
                }
            }

            Movie outMovie = new Movie();

            outMovie.addTrack(videoTrack);
            outMovie.addTrack(aacTrack);

            Container mp4file = new DefaultMp4Builder().build(outMovie);

            try (FileOutputStream fos = new FileOutputStream(new File(outputPath))) {
                mp4file.writeContainer(fos.getChannel());
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

}
