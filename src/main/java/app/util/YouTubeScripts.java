package app.util;

public class YouTubeScripts {

    /**
     * 0: "auto",
     * 1: "hd1080",
     * 2: "hd720",
     * 3: "large",
     * 4: "medium",
     * 5: "small",
     * other: "tiny"
     */
    private static int qualityLevel = 3;

    public static String seekToScript(float seconds, boolean allowSeekAhead){
        return "javascript:player.seekTo("+seconds+","+allowSeekAhead+")";
    }


    public static String buildPlayerHtml(String videoKey){
        String html = "<!DOCTYPE HTML>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <script src=\"https://www.youtube.com/iframe_api\"></script>\n" +
                "    <style type=\"text/css\">\n" +
                "        html, body {\n" +
                "            margin: 0px;\n" +
                "            padding: 0px;\n" +
                "            border: 0px;\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "        }\n" +
                "    </style>" +
                "  </head>\n" +
                "\n" +
                "  <body>\n" +
                "    <iframe style=\"display: block;\" id=\"player\" frameborder=\"0\" " +
                " width=\"100%\" height=\"100%\"" +
                "        src=\"https://www.youtube.com/embed/"+videoKey+"?enablejsapi=1&autoplay=1&showinfo=0&controls=0&iv_load_policy=3&fs=0&rel=0\">" +
                "    </iframe>\n" +
                "    <script type=\"text/javascript\">\n" +
                "      var tag = document.createElement('script');\n" +
                "\n" +
                "      tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                "      var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                "      var player;\n" +
                "      function onYouTubeIframeAPIReady() {\n" +
                "          player = new YT.Player('player', {\n" +
                "              events: {\n" +
                "                  'onReady': onPlayerReady,\n" +
                "                  'onStateChange': onPlayerStateChange\n" +
                "              }\n" +
                "          });\n" +
                "      }\n" +
                "      function getCurrentTime(){\n" +
                "        WebView.onBigCurrentTimeVideoChanged(player.getCurrentTime());\n" +
                "      }\n" +
                "      function getDuration(){\n" +
                "        WebView.getTotalDuration(player.getDuration());\n" +
                "      }\n" +
                "      function getPlayListIndexBigView(){\n" +
                "        WebView.onBigPlayListIndex(player.getPlaylistIndex());\n" +
                "      }\n" +
                "      function onPlayerReady(event) {\n" +
                "          player.setPlaybackQuality(\""+getPlaybackQuality()+"\");\n" +
                "      }\n" +
                "      function onPlayerStateChange(event) {\n" +
                "         WebView.showPlayerState(player.getPlayerState());\n" +
                "      } \n" +
                "    </script>\n" +
                "\n" +
                "</body>\n" +
                "</html>";
        return html;
    }

    public static String getCurrentTimeScript(){
        return "javascript:getCurrentTime()";
    }

    public static String getDurationScript (){
        return "javascript:getDuration()";
    }

    public static String loadVideoScript(String videoKey){
        return "javascript:player.loadVideoById(\""+videoKey+"\");";
    }

    public static String pauseScript(){
        return "javascript:player.pauseVideo();";
    }

    public static String playScript(){
        return "javascript:player.playVideo();";
    }

    private static String getPlaybackQuality(){
        String playbackQuality = "";

        switch (qualityLevel){
            case 0:{
                playbackQuality = "auto";
                break;
            }
            case 1:{
                playbackQuality = "hd1080";
                break;
            }
            case 2:{
                playbackQuality = "hd720";
                break;
            }
            case 3:{
                playbackQuality = "large";
                break;
            }
            case 4:{
                playbackQuality = "medium";
                break;
            }
            case 5:{
                playbackQuality = "small";
                break;
            }
            case 6:{
                playbackQuality = "tiny";
                break;
            }
            default:{
                playbackQuality = "tiny";
                break;
            }
        }

        return playbackQuality;
    }
}
